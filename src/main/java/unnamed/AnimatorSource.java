package unnamed;

import android.animation.ValueAnimator;

/**
 * Something that owns a ready-made animator for its caller to start.
 */
public interface AnimatorSource {
    ValueAnimator getAnimator();
}
