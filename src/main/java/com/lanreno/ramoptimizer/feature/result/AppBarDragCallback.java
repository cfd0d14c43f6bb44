/*
 * Drag callback that refuses every drag, so the result screen's app bar cannot be moved by
 * dragging it; the activity argument is ignored.
 */
package com.lanreno.ramoptimizer.feature.result;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

 class AppBarDragCallback extends AppBarLayout.Behavior.DragCallback {
        AppBarDragCallback(ResultActivity activity) {
        }

        @Override
        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
            return false;
        }
    }
