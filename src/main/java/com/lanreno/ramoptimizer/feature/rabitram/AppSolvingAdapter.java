/*
 * Lists a set of AppInfo entries as app icons, one ImageView per app. Each holder inflates the e9
 * layout, and ButterKnife injects its view.
 */
package com.lanreno.ramoptimizer.feature.rabitram;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;

import java.util.List;

import unnamed.AppInfo;
import unnamed.StringBuilders;

public class AppSolvingAdapter extends RecyclerView.Adapter {
  private List<AppInfo> apps;

  public AppSolvingAdapter(List<AppInfo> apps) {
    this.apps = apps;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = StringBuilders.inflate(parent, R.layout.e9, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder itemHolder = (ViewHolder) holder;
    AppInfo innerApp = apps.get(position);
    itemHolder.ivAppIcon.setImageBitmap( innerApp.getIcon());
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so onBindViewHolder is never reached and apps.get is never
    // called on null.
    if (apps == null) {
      return 0;
    }
    return apps.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;

    ViewHolder(View view) {
      super(view);
      // ButterKnife.bind fills ivAppIcon from its @BindView id before onBindViewHolder uses it.
      ButterKnife.bind(this, view);
    }
  }
}
