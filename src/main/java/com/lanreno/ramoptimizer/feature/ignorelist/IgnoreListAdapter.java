/*
 * RecyclerView adapter that shows app rows and tracks which package names the user has marked
 * ignored. items is the list on screen, which the activity replaces during search, while
 * ignoredPackages survives those swaps. Each bound row gets an ItemClickListener that toggles its
 * package through toggleIgnored and flips the row's mark. The activity reads getIgnoredPackages on
 * pause to save it.
 */
package com.lanreno.ramoptimizer.feature.ignorelist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.StringBuilders;

class IgnoreListAdapter extends RecyclerView.Adapter {
    private List<AppInfo> items;
    /**
     * Replaced by setItemsAndIgnored with the list the store returns; after a successful load that
     * is the store's own cached list object, so toggles change both.
     */
    private List<String> ignoredPackages = new ArrayList<>();

    // Adds the package to the ignore list, or removes it if it is already there.
    static void toggleIgnored(IgnoreListAdapter adapter, String packageName) {
        try {
            // A toggle cannot create a duplicate: with ["a"], toggling "b" gives ["a","b"] and
            // toggling "a" then gives ["b"].
            int indexOf = adapter.ignoredPackages.indexOf(packageName);
            if (indexOf >= 0) {
                adapter.ignoredPackages.remove(indexOf);
            } else {
                adapter.ignoredPackages.add(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getIgnoredPackages() {
        // Never returns null; a null field yields a fresh empty list that is not kept, so edits to
        // it are lost.
        return ignoredPackages == null ? new ArrayList<>() : ignoredPackages;
    }

    /**
     * Only the shown rows change; ignoredPackages keeps its toggles, which is what lets search
     * filter without losing marks.
     */
    public void setItems(@NonNull List<AppInfo> apps) {
        items = apps;
        notifyDataSetChanged();
    }

    public void setItemsAndIgnored(@NonNull List<AppInfo> apps, @NonNull List<String> ignored) {
        ignoredPackages = ignored;
        items = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until the first setItems or setItemsAndIgnored call, since items starts null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        ItemViewHolder holder = (ItemViewHolder) holder1;
        if (items != null && !items.isEmpty()) {
            final AppInfo app = items.get(position);
            // A new AdapterRef on each bind only carries this adapter into the click listener.
            ItemSelectionCallback selectionCallback = new AdapterRef(this);
            holder.tvAppName.setText(app.getAppName());
            Glide.with(holder.itemView.getContext())
                    .load(app.getIcon()).into(holder.ivAppIc);
            // The mark reflects membership at bind time; clicks flip it directly without rebinding
            // the row.
            holder.cbSelect.setSelected(
                    ignoredPackages != null
                            && !ignoredPackages.isEmpty()
                            && ignoredPackages.indexOf(app.getPackageName()) >= 0);
            // Setting the listener on every bind keeps a recycled row tied to the app it now
            // shows.
            holder.itemView.setOnClickListener(new ItemClickListener(holder, selectionCallback, app));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = StringBuilders.inflate(parent, R.layout.dn, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * Declares no methods; it only types the callback handed to ItemClickListener, which casts it
     * to AdapterRef.
     */
    interface ItemSelectionCallback {
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_ic)
        AppCompatImageView ivAppIc;

        @BindView(R.id.tv_app_name)
        AppCompatTextView tvAppName;

        @BindView(R.id.cb_select)
        AppCompatImageView cbSelect;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the three view fields through
            // IgnoreListAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }

}
