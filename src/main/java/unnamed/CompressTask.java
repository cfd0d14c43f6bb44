package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.shouheng.compress.strategy.AbstractStrategy;

/**
 * Compression strategy the photo optimizer hands to Compress.strategy: execute() writes the source
 * photo in the set format and quality into the target folder on a background thread, and reports
 * start, the written file or the error to the listener on the main thread.
 */
public class CompressTask extends AbstractStrategy {

    /** One worker, so a batch of photos is compressed one after another in the order queued. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void execute() {
        mainHandler.post(() -> {
            if (compressListener != null) compressListener.onStart();
        });
        EXECUTOR.execute(() -> {
            try {
                File result = compress();
                mainHandler.post(() -> {
                    if (compressListener != null) compressListener.onSuccess(result);
                });
            } catch (Throwable e) {
                mainHandler.post(() -> {
                    if (compressListener != null) compressListener.onError(e);
                });
            }
        });
    }
}
