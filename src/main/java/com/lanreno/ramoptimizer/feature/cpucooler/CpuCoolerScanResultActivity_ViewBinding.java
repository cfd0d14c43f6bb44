/*
 * Connects CpuCoolerScanResultActivity's fields to its layout and sets click handlers for three
 * buttons: cool down, unit change and toolbar back. The constructor fails if a required view is
 * missing or has the wrong type. unbind nulls the fields, removes the three listeners, and refuses
 * a second call.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.AppSolvingManager;

public class CpuCoolerScanResultActivity_ViewBinding implements Unbinder {
  private CpuCoolerScanResultActivity target;

  /**
   * This and the next two fields keep the clicked views so unbind can remove their listeners.
   */
  private View viewBtCoolDown;

  private View viewBtChangeUnit;

  private View viewBtToolbarBack;

  public CpuCoolerScanResultActivity_ViewBinding(final CpuCoolerScanResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvApp = Utils.findRequiredViewAsType(source, R.id.rv_app, "field 'rvApp'", RecyclerView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", ViewGroup.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.csLayoutContent = Utils.findRequiredViewAsType(source, R.id.cs_layout_content, "field 'csLayoutContent'", ConstraintLayout.class);
    // Found as a plain View because btCoolDown is declared as View on the activity.
    view = Utils.findRequiredView(source, R.id.bt_cool_down, "field 'btCoolDown' and method 'coolDown'");
    target.btCoolDown = view;
    viewBtCoolDown = view;
    // Logs the event, passes the scanned apps on, opens the solving screen and finishes this one,
    // so going back from there does not return to these results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        EventTracker.getInstance().logEvent("E_CPU_COOL_DOWN");
        // Hands the whole scanned list to addApps; no per-app choice is made here.
        AppSolvingManager.getInstance().addApps(AppSolvingManager.getInstance().getScannedApps());
        CpuCoolerSolvingActivity.open(target);
        target.finish();
      }
    });
    // Tapping here goes to convertUnitCF, which flips the unit and saves it.
    view = Utils.findRequiredView(source, R.id.bt_change_unit, "field 'btChangeUnit' and method 'convertUnitCF'");
    target.btChangeUnit = view;
    viewBtChangeUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.convertUnitCF();
      }
    });
    // The back button has no field on the activity, only a click handler, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_toolbar_back, "method 'back'");
    viewBtToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CpuCoolerScanResultActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApp = null;
    target.layoutToolbar = null;
    target.tvToolbarTitle = null;
    target.tvTemperature = null;
    target.toolBar = null;
    target.appBarLayout = null;
    target.csLayoutContent = null;
    target.btCoolDown = null;
    target.btChangeUnit = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewBtCoolDown.setOnClickListener(null);
    viewBtCoolDown = null;
    viewBtChangeUnit.setOnClickListener(null);
    viewBtChangeUnit = null;
    viewBtToolbarBack.setOnClickListener(null);
    viewBtToolbarBack = null;
  }
}
