/*
 * Binds IgnoreListActivity's views: the constructor looks up each required view in source by id,
 * assigns it to the activity's fields, and makes the toolbar back button finish the activity.
 * unbind reverses this by clearing those fields and the back button's listener. It works once
 * only; a second call throws IllegalStateException because target is already null.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class IgnoreListActivity_ViewBinding implements Unbinder {
  private IgnoreListActivity target;

  private View toolbarBackView;

  public IgnoreListActivity_ViewBinding(final IgnoreListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.rvApp = Utils.findRequiredViewAsType(source, R.id.rv_app, "field 'rvApp'", RecyclerView.class);
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    ConstraintLayout csLayout = Utils.findRequiredViewAsType(source, R.id.cs_layout, "field 'csLayout'", ConstraintLayout.class);
    target.btCloseSearch = Utils.findRequiredViewAsType(source, R.id.bt_close_search, "field 'btCloseSearch'", AppCompatImageView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a burst of
    // taps on back does not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    IgnoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvApp = null;
    target.pgLoading = null;
    target.edtSearch = null;
    target.btCloseSearch = null;
    target.rlLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
