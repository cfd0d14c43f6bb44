// Small working replacement of the image compressor library me.shouheng.compress (not served):
// the listener a compression reports to, called on the main thread.
package me.shouheng.compress.listener;

public interface CompressListener<T> {

    void onStart();

    void onSuccess(T result);

    void onError(Throwable throwable);
}
