// Small working replacement of ViewAnimator (com.github.florent37:viewanimator, not served by Maven
// Central): listener types told when an animation starts and stops.
package com.github.florent37.viewanimator;

public class AnimationListener {

    private AnimationListener() {
    }

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
