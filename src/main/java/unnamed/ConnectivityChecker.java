/*
 * isConnected reports true whenever MediaSessionCompat.z returns non-zero for the context;
 * createFactory builds a new DefaultComponentFactory on every call.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

public class ConnectivityChecker {

    public boolean isConnected(Context mContext) {
        return MediaSessionCompat.z(mContext) != 0;
    }

    public ComponentFactory createFactory() {
        return new DefaultComponentFactory();
    }
}
