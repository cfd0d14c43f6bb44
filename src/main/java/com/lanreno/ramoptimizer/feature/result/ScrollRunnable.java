/*
 * Returns the result screen's scroll view to the top: fullScroll with FOCUS_UP jumps there, then
 * smoothScrollTo(0, 0) settles at the origin. ResultActivity posts it 50 ms after building the
 * list.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.view.View;

public final class ScrollRunnable  implements Runnable {
        public final ResultActivity activity;

        @Override
        public final void run() {
            ResultActivity resultActivity = this.activity;
            resultActivity.binding.scrollView.fullScroll(View.FOCUS_UP);
            resultActivity.binding.scrollView.smoothScrollTo(0, 0);
        }

        public ScrollRunnable(ResultActivity resultActivity) {
            this.activity = resultActivity;
        }
    }
