/*
 * Links the app bar's collapse to the junk cleaner header. As the bar scrolls up, the total-size
 * block fades and shrinks, and the toolbar title fades with it. At full collapse the title turns
 * opaque and shows the scanned total size. At full expansion the title goes back to its plain
 * text. The shared AtomicInteger keeps the last offset seen, so repeated callbacks with the same
 * offset do nothing.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.view.ViewGroup;

import com.lanreno.ramoptimizer.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.JunkCleanerBinding;

public final class JunkCleanerOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final JunkCleanerActivity activity;
    public final AtomicInteger lastOffset;

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
        final JunkCleanerActivity junkCleanerActivity = this.activity;
        final AtomicInteger lastOffset = this.lastOffset;
        Objects.requireNonNull(junkCleanerActivity);
        // Work runs only when the offset differs from the previous call, and the new value is
        // stored first.
        if (lastOffset.get() != offset) {
            lastOffset.set(offset);
            // The offset is zero when expanded and negative while collapsing, so negating it over
            // the total scroll range gives a fraction. For example, offset -150 with range 300
            // gives 0.5, so alpha and scale both become 0.5.
            final float ratio = (float)(-offset) / (float) appBarLayout.getTotalScrollRange();
            // The fraction is clamped to 0..1 so the alpha and scale values stay in range.
            final float clamp = Math.max(0.0f, Math.min(ratio, 1.0f));
            ((JunkCleanerBinding) junkCleanerActivity.binding).totalSizeBinding.sizeLayout.setAlpha(1.0f - clamp);
            final ViewGroup sizeLayout = ((JunkCleanerBinding) junkCleanerActivity.binding).totalSizeBinding.sizeLayout;
            final float alpha = 1.0f - clamp;
            sizeLayout.setScaleX(alpha);
            ((JunkCleanerBinding) junkCleanerActivity.binding).totalSizeBinding.sizeLayout.setScaleY(alpha);
            ((JunkCleanerBinding) junkCleanerActivity.binding).toolbarLayout.titleView.setAlpha(alpha);
            // Only at exact full collapse the title is forced back to alpha 1 and filled with the
            // text read from the total size view.
            if (clamp == 1.0f) {
                ((JunkCleanerBinding) junkCleanerActivity.binding).toolbarLayout.titleView.setAlpha(clamp);
                JunkCleanerBinding binding = (JunkCleanerBinding) junkCleanerActivity.binding;
                binding.toolbarLayout.titleView.setText(junkCleanerActivity.getString(R.string.junk_toolbar, new Object[] { binding.totalSizeBinding.tvTotalSize.getText().toString() }));
            }
            // At exact full expansion the plain toolbar title string is restored.
            if (clamp == 0.0f) {
                ((JunkCleanerBinding) junkCleanerActivity.binding).toolbarLayout.titleView.setText(junkCleanerActivity.getString(R.string.junk_title_toolbar));
            }
        }
    }

    public JunkCleanerOffsetListener(final JunkCleanerActivity activity, final AtomicInteger lastOffset) {
        super();
        this.activity = activity;
        this.lastOffset = lastOffset;
    }
}
