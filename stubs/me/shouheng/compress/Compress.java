// Small working replacement of the image compressor library me.shouheng.compress (not served):
// collects the source file and output settings and hands them to a strategy that does the work.
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.AbstractStrategy;

public final class Compress {

    private final Context context;
    private final File srcFile;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 75;
    private String targetDir;
    private boolean autoRecycle = true;
    private CompressListener<? super File> compressListener;

    private Compress(Context context, File srcFile) {
        this.context = context;
        this.srcFile = srcFile;
    }

    public static Compress with(Context context, File srcFile) {
        return new Compress(context, srcFile);
    }

    public Compress setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** 0..100, as Bitmap.compress takes it. */
    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Folder the result is written to; the source file's folder when not set. */
    public Compress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    /** Whether the decoded bitmap is recycled once it is written. */
    public Compress setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
        return this;
    }

    public Compress setCompressListener(CompressListener<? super File> compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    /** Gives the strategy this request's settings and returns it, ready to run. */
    public <T extends AbstractStrategy> T strategy(T strategy) {
        strategy.setContext(context);
        strategy.setSrcFile(srcFile);
        strategy.setFormat(format);
        strategy.setQuality(quality);
        strategy.setTargetDir(targetDir);
        strategy.setAutoRecycle(autoRecycle);
        strategy.setCompressListener(compressListener);
        return strategy;
    }
}
