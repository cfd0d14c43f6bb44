package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.io.File;

/**
 * Registers screens with the event bus and deletes files the security screens resolve, telling
 * the media store that they are gone.
 */
public class EventBusManager {
    private static EventBusManager instance;
    private Context context;

    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A subscriber without @Subscribe methods is left unregistered.
     */
    public void register(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file at path; returns whether it is gone.
     */
    public boolean delFile(String path) {
        File file = new File(path);
        boolean deleted = !file.exists() || file.delete();
        if (deleted && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        return deleted;
    }
}
