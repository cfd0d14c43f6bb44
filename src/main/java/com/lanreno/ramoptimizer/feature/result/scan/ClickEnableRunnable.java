/*
 * Re-enables clicks on the activity's hibernate button when posted by ScrollStateListener after
 * scrolling stops.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import android.view.View;

public final class ClickEnableRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        // The field is null once the view binding's unbind has cleared it, hence the check.
        View view = owner.activity.btHibernateNow;
        if (view != null)
        {
            view.setClickable(true);
        }
    }

    public ClickEnableRunnable(ScrollStateListener scrollstatelistener)
    {
        owner = scrollstatelistener;
    }

    public final ScrollStateListener owner;
}
