/*
 * Click handler for an issue row's ignore button. It asks the hosting IgnoreIssuesActivity to show
 * its don't-ignore dialog for the position the row was bound with.
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import android.view.View;

import com.lanreno.ramoptimizer.security.ui.quickscan.IgnoreIssuesActivity;

public final class IssueIgnoreClickListener implements View.OnClickListener
{
    public final IssueAdapter.IssueViewHolder holder;
    public final int position;

    public IssueIgnoreClickListener(final IssueAdapter.IssueViewHolder issueViewHolder, final int position) {
        this.holder = issueViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final IssueAdapter.IssueViewHolder holder = this.holder;
        final int position = this.position;
        // With no listener set, the click does nothing. A listener that is not an
        // IgnoreIssuesActivity makes the cast throw ClassCastException.
        if (holder.getAdapter().listener != null) {
            ((IgnoreIssuesActivity) holder.getAdapter().listener).showDontIgnoreDialog(position);
        }
    }
}
