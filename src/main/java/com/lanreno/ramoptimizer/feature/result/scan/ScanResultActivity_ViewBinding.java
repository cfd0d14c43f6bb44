/*
 * Binds ScanResultActivity's annotated fields to views in the inflated layout and routes the
 * toolbar back button to onBackPressed. unbind nulls those fields and removes the back listener.
 * It can run only once; a second call throws.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.airbnb.lottie.LottieAnimationView;

public class ScanResultActivity_ViewBinding implements Unbinder
{

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ScanResultActivity target;
    /**
     * Kept so that unbind can detach the listener that refers to target.
     */
    private View backView;

    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View view)
    {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the
        // wrong type, so a layout change fails here rather than later.
        target.cbSelectAll = Utils.findRequiredViewAsType(view, R.id.cb_select_all, "field 'cbSelectAll'", ImageView.class);
        // looked up only so a missing view fails the binding
        TextView tvResult = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvAppRunning = Utils.findRequiredViewAsType(view, R.id.tv_app_result, "field 'tvAppRunning'", TextView.class);
        target.rvApp = Utils.findRequiredViewAsType(view, R.id.rv_app, "field 'rvApp'", RecyclerView.class);
        target.tvContentResult = Utils.findRequiredViewAsType(view, R.id.tv_content_result, "field 'tvContentResult'", TextView.class);
        target.btHibernateNow = Utils.findRequiredView(view, R.id.bt_hibernate_now, "field 'btHibernateNow'");
        target.layoutHeader = Utils.findRequiredView(view, R.id.layout_header, "field 'layoutHeader'");
        target.ivResult = Utils.findRequiredViewAsType(view, R.id.iv_icon_result, "field 'ivResult'", LottieAnimationView.class);
        // The back button has no field, only a click handler, so only its listener needs clearing
        // later.
        backView = Utils.findRequiredView(view, R.id.bt_toolbar_back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                // Goes through onBackPressed, so the toolbar back button follows the same
                // interstitial path as the system back key.
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind()
    {
        ScanResultActivity scanresultactivity = target;
        if (scanresultactivity == null)
        {
            // Guards against running the clean-up twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            // Once these are null, code that still runs, such as ClickEnableRunnable, sees null
            // views.
            scanresultactivity.cbSelectAll = null;
            scanresultactivity.tvAppRunning = null;
            scanresultactivity.rvApp = null;
            scanresultactivity.tvContentResult = null;
            scanresultactivity.btHibernateNow = null;
            scanresultactivity.layoutHeader = null;
            scanresultactivity.ivResult = null;
            // Detached before backView is dropped, so the listener's reference to target is
            // released.
            backView.setOnClickListener(null);
            backView = null;
            return;
        }
    }
}
