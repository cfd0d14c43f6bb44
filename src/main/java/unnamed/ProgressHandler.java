/*
 * Delivers transfer progress to a listener on the main looper. Messages with what == 1 carry a
 * Progress whose currentBytes and totalBytes go to onProgress, and other codes fall through to
 * Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.androidnetworking.model.Progress;

/**
 * Wrapper class to broadcast progress onto Main Thread.
 */
public class ProgressHandler extends Handler {

    private final ProgressListener listener;

    public ProgressHandler(ProgressListener uiProgressRequestListener) {
        super(Looper.getMainLooper());
        this.listener = uiProgressRequestListener;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // With a null listener, progress messages are consumed and dropped.
                if (null != listener) {
                    Progress obj = (Progress) message.obj;
                    listener.onProgress(obj.currentBytes, obj.totalBytes); }
                break;
            default:
                super.handleMessage(message);
        }
    }
}
