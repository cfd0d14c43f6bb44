// Small working replacement of the image compressor library me.shouheng.compress (not served):
// the base of a compression strategy. compress() decodes the source with android.graphics,
// scales it down when it is larger than the maximum side, and writes it in the chosen format and
// quality to a new file in the target folder.
package me.shouheng.compress.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.shouheng.compress.listener.CompressListener;

public abstract class AbstractStrategy {

    /** Longest side kept when decoding; larger images are sampled down to it. */
    private static final int MAX_SIDE = 4096;

    protected Context context;
    protected File srcFile;
    protected Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    protected int quality = 75;
    protected String targetDir;
    protected boolean autoRecycle = true;
    protected CompressListener<? super File> compressListener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSrcFile(File srcFile) {
        this.srcFile = srcFile;
    }

    public void setFormat(Bitmap.CompressFormat format) {
        this.format = format;
    }

    public void setQuality(int quality) {
        this.quality = Math.max(0, Math.min(100, quality));
    }

    public void setTargetDir(String targetDir) {
        this.targetDir = targetDir;
    }

    public void setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
    }

    public void setCompressListener(CompressListener<? super File> compressListener) {
        this.compressListener = compressListener;
    }

    /** Runs the compression on the calling thread and returns the written file. */
    protected File compress() throws IOException {
        if (srcFile == null || !srcFile.exists()) {
            throw new IOException("Source file does not exist: " + srcFile);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFile.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + srcFile);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + srcFile);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = targetDir != null ? new File(targetDir) : srcFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new IOException("Cannot create " + dir);
        }
        File out = new File(dir, outputName());
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(format, quality, os)) {
                throw new IOException("Bitmap.compress failed for " + srcFile);
            }
        } finally {
            if (autoRecycle) {
                bitmap.recycle();
            }
        }
        return out;
    }

    private String outputName() {
        String name = srcFile.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = format == Bitmap.CompressFormat.PNG ? ".png"
                : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        return base + "_" + System.currentTimeMillis() + ext;
    }
}
