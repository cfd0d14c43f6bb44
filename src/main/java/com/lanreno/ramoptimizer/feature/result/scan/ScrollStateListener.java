/*
 * Disables the hibernate button while the app list is moving and re-enables it 300 ms after
 * scrolling stops, using the activity's main-thread handler.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener
{

    final ScanResultActivity activity;

    ScrollStateListener(ScanResultActivity scanresultactivity)
    {
        super();
        activity = scanresultactivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
        super.onScrollStateChanged(recyclerview, i);
        // RecyclerView's state 0 is SCROLL_STATE_IDLE, 1 is DRAGGING and 2 is SETTLING.
        if (i == 0)
        {
            if (activity.uiHandler != null)
            {
                // The 300 ms delay keeps a tap that ends a fling from also triggering the button.
                activity.uiHandler.postDelayed(new ClickEnableRunnable(this), 300L);
            } else
            {
                activity.btHibernateNow.setClickable(true);
            }
        }
        if (i == 2 || i == 1)
        {
            // Both a finger drag and a fling take clicks away at once.
            activity.btHibernateNow.setClickable(false);
        }
    }
}
