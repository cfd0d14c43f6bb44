/*
 * Binds installed applications to rows that show the icon, name and total data size, showing at
 * most the first three entries of the list. Rows are created by inflating one layout and cached in
 * AppViewHolder, which onBindViewHolder fills from the list entry at that position.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appamanger.model.InstalledApplication;
import com.bumptech.glide.Glide;
import com.lanreno.ramoptimizer.R;

import java.util.List;

import unnamed.StringBuilders;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<InstalledApplication> apps;

    public AppAdapter(Context context, List<InstalledApplication> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // Caps the row count: a list of 10 apps gives rows 0 to 2, a list of 2 gives two rows, and
        // an empty list gives none.
        return Math.min(apps.size(), 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position stays inside the list because getItemCount never exceeds the list size,
        // provided the list has not shrunk since the count was read.
        InstalledApplication app = apps.get(position);
        // The cast holds because onCreateViewHolder only ever returns AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;

        Glide.with(context).load(app.getIcon()).into(viewHolder.icon);
        viewHolder.name.setText(app.getName());
        viewHolder.dataSize.setText(app.getAppSizeInfo().getTotalDataSizeString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringBuilders.inflate(parent, R.layout.c1, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Caches the three row views so each bind skips the findViewById lookups.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView dataSize;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon_app);
            name = view.findViewById(R.id.tv_app_name);
            dataSize = view.findViewById(R.id.tv_data_app);
        }
    }
}
