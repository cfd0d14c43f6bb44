/*
 * Adapter that shows one row per AppInfo in a RecyclerView. Each row shows the app's icon bitmap,
 * its name and its size formatted by SizeFormatter. The holder keeps no view references, so every
 * bind looks its three child views up again.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;

import java.util.List;

import unnamed.AppInfo;
import unnamed.SizeFormatter;
import unnamed.StringBuilders;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    static class AppViewHolder extends RecyclerView.ViewHolder {

        AppViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<AppInfo> items;

    AppListAdapter(List<AppInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so with no items onBindViewHolder is never called and
        // items.get is never reached.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo appInfo = items.get(position);

        ImageView ivIcon = holder.itemView.findViewById(R.id.iv_app_ic);
        TextView tvName = holder.itemView.findViewById(R.id.tv_app_name);
        TextView tvSize = holder.itemView.findViewById(R.id.tv_mb);

        ivIcon.setImageBitmap(appInfo.getIcon());
        tvName.setText(appInfo.getAppName());
        // The context comes from the row view, so formatting uses the same resources the row was
        // inflated with.
        tvSize.setText(SizeFormatter.formatSize(holder.itemView.getContext(), appInfo.getSize()));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the row from layout dh, passing the parent and false; the RecyclerView itself
        // adds the row later.
        View v = StringBuilders.inflate(parent, R.layout.dh, parent, false);
        return new AppViewHolder(v);
    }
}
