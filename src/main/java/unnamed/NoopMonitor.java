package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Connectivity monitor used when the network state can't be read: it watches nothing.
 */
class NoopMonitor implements ConnectivityMonitor {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
