/*
 * Glide decoder that accepts GIF streams while animation is allowed. It reads the whole stream
 * into memory and passes the bytes, wrapped as a ByteBuffer, to a ByteBuffer-based GIF decoder.
 * Header sniffing uses the given parsers and the shared byte array pool.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
   private final List<ImageHeaderParser> parsers;
   private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
   private final ArrayPool byteArrayPool;

   public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool byteArrayPool) {
      this.parsers = parsers;
      this.gifDecoder = gifDecoder;
      this.byteArrayPool = byteArrayPool;
   }

   @Override
   public boolean handles(InputStream source, Options options) throws IOException {
      // The animation option is checked first, so the header is only sniffed when animation is
      // allowed; anything not identified as GIF is left to other decoders.
      return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
   }

   @Override
   public Resource<GifDrawable> decode(InputStream is, int width, int height, Options options) throws IOException {
      // Copies the stream in 16384-byte chunks until read returns -1, so the full GIF sits in
      // memory before decoding.
      ByteArrayOutputStream byteArray = new ByteArrayOutputStream(16384);
      byte[] bytes = null;
      int len = 0;
      byte[] buffer = new byte[16384];

      try {
         while((len = is.read(buffer)) != -1) {
            byteArray.write(buffer, 0, len);
         }

         byteArray.flush();
         bytes = byteArray.toByteArray();
      } catch (IOException e) {
         if (Log.isLoggable("StreamGifDecoder", 5)) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
         }
      }

      // Null bytes produce a null resource instead of a decode attempt.
      return bytes != null ? this.gifDecoder.decode(ByteBuffer.wrap(bytes), width, height, options) : null;
   }
}
