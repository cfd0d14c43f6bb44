package unnamed;

/**
 * Receives transfer progress: bytes done so far out of the total.
 */
public interface ProgressListener {
    void onProgress(long bytesDone, long totalBytes);
}
