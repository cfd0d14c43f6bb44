package unnamed;

import android.app.Activity;

/** A bridged ad that has been requested and can be shown. */
public interface ScarAd {
    void show(Activity activity);
}
