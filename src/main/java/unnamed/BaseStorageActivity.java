package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of screens that show figures about files on storage: they reload when files waiting on a
 * storage grant were deleted (StorageEvent).
 */
public abstract class BaseStorageActivity extends BaseActivity2 {

    /** Reads the screen's storage figures again. */
    protected abstract void reloadData();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorageChanged(StorageEvent event) {
        reloadData();
    }
}
