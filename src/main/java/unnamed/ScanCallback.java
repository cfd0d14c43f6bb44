package unnamed;

import me.shouheng.compress.listener.CompressListener;

/**
 * Listener of one photo compression: onStart, onSuccess with the written File, onError.
 */
public interface ScanCallback extends CompressListener<Object> {
}
