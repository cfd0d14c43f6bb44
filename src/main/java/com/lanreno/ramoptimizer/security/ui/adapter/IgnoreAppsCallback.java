/*
 * Handles see-more taps for the ignored-apps icon strip built in IssueAdapter.bindIgnoredApps. It
 * keeps the issue row's holder and position and reads the owning adapter's listener through
 * IssueViewHolder.getAdapter().
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import com.lanreno.ramoptimizer.security.ui.quickscan.IgnoreIssuesActivity;

import java.util.Objects;

public final class IgnoreAppsCallback implements AppIconAdapter.SeeMoreListener
{
    public final IssueAdapter.IssueViewHolder holder;
    public final int position;

    public IgnoreAppsCallback(final IssueAdapter.IssueViewHolder issueViewHolder, final int position) {
        this.holder = issueViewHolder;
        this.position = position;
    }

    @Override
    public final void onSeeMoreClick() {
        final IssueAdapter.IssueViewHolder holder = this.holder;
        // If a listener is set, the cast throws ClassCastException unless the listener is an
        // IgnoreIssuesActivity; otherwise the tap has no visible effect.
        if (holder.getAdapter().listener != null) {
            // Only requires the listener to be the hosting activity
            Objects.requireNonNull((IgnoreIssuesActivity) holder.getAdapter().listener);
        }
    }
}
