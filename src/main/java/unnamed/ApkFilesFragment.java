/*
 * Lists the .apk files found by an AppUtils scan in a RecyclerView, largest first. loadData starts
 * the scan, and showResult fills the shared items list that the adapter reads. Tab and
 * action-button events arrive through EventBus on the main thread, filtered by isTarget. A tick
 * toggles an item's selected flag and updates the action button. A delete action gathers the
 * ticked paths, and the callback rebuilds items without the files that were deleted. onDestroyView
 * cancels any scan still running.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appamanger.AppUtils;
import com.zaldevel.appamanger.model.ApkComparators;
import com.zaldevel.appamanger.model.ApkItem;
import com.zaldevel.appamanger.model.FabButtonType;
import com.zaldevel.appmanager.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * App manager tab of the .apk files found on shared storage, largest first. A tap opens the file
 * (installer); ticked files are deleted from storage with the action button.
 */
public class ApkFilesFragment extends NoOptionsFragment {
    /**
     * Backing list that the adapter, the selection checks and the delete callback all read, so
     * every change must be followed by a notify call.
     */
    private final List<ApkItem> items = new ArrayList<>();
    private final ApkAdapter adapter = new ApkAdapter();
    /**
     * Non-null only while a scan is running; onDestroyView uses it to cancel that scan.
     */
    private AppUtils.ScanHandle scanHandle;

    @Override
    protected void loadData() {
        // Shows the spinner and hides the empty state until a result arrives, and attaches the
        // adapter so the list can render.
        showLoading(true);
        showEmpty(false);
        recyclerView.setAdapter(adapter);
        scanHandle = AppUtils.startScan(requireContext().getPackageManager(), new AppUtils.ScanListener() {
            @Override
            public void onScanComplete(List<ApkItem> result) {
                showResult(result);
            }

            @Override
            public void onScanCancelled(List<ApkItem> result) {
                showResult(result);
            }
        });
    }

    private void showResult(List<ApkItem> result) {
        // Cleared first so a later onDestroyView does not try to cancel a scan that has already
        // finished.
        scanHandle = null;
        items.clear();
        items.addAll(result);
        // Sorts by size, descending: a 40 MB file is placed above a 3 MB one.
        Collections.sort(items, new ApkComparators.SizeComparatorDSC());
        adapter.notifyDataSetChanged();
        showLoading(false);
        showEmpty(items.isEmpty());
    }

    @Override
    public void onDestroyView() {
        if (scanHandle != null) {
            // Stops the scan so it no longer works for, or calls back into, a view that is gone.
            scanHandle.cancel();
            scanHandle = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(TabSelectedEvent event) {
        // Each tab's fragment receives every event; the target class picks out the one this event
        // is meant for.
        if (isTarget(event.getTarget())) {
            // On returning to this tab, the action button follows whether any file here is ticked.
            setMenuOptionsVisible(hasSelection());
        }
    }

    /** Deletes the ticked files from storage and drops the deleted ones from the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppAction(AppActionEvent event) {
        // Acts only on the delete-APK button pressed for this tab.
        if (!isTarget(event.getTarget()) || event.getButtonType() != FabButtonType.DELETE_APK) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (ApkItem item : items) {
            if (item.isSelected()) {
                paths.add(item.absolutePath);
            }
        }
        // With nothing ticked there is nothing to delete, so no request is made.
        if (paths.isEmpty()) {
            return;
        }
        StorageUtils.deleteFilesAsync(requireActivity(), paths, new StorageUtils.DeleteCallback() {
            @Override
            public void onPermissionRequired() {
            }

            @Override
            public void onDeleted(Set<String> deleted) {
                // Copied into a HashSet so that each item's path lookup below is a constant-time
                // check.
                Set<String> gone = new HashSet<>(deleted);
                // Rebuilds the list with only the files that were not deleted, so a file whose
                // deletion failed stays listed and stays ticked.
                List<ApkItem> left = new ArrayList<>();
                for (ApkItem item : items) {
                    if (!gone.contains(item.absolutePath)) {
                        left.add(item);
                    }
                }
                items.clear();
                items.addAll(left);
                adapter.notifyDataSetChanged();
                showEmpty(items.isEmpty());
                // Deleted ticked files are gone, but ones that failed remain ticked, so the button
                // is recomputed instead of simply hidden.
                setMenuOptionsVisible(hasSelection());
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * True as soon as any item is ticked; false for an empty list.
     */
    private boolean hasSelection() {
        for (ApkItem item : items) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private class ApkAdapter extends RecyclerView.Adapter<ApkHolder> {
        @Override
        public ApkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ApkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_file, parent, false));
        }

        @Override
        public void onBindViewHolder(ApkHolder holder, int position) {
            ApkItem item = items.get(position);
            holder.icon.setImageDrawable(item.getIcon());
            holder.name.setText(item.appName);
            // Shows the version, two spaces, then the formatted size; a missing version leaves
            // only the spacing and the size.
            holder.info.setText(StringBuilders.concat(item.versionName == null ? "" : item.versionName, "  ",
                    SizeFormatter.formatSize(holder.itemView.getContext(), item.size)));
            holder.installed.setText(item.isInstalled() ? R.string.tv_install : R.string.tv_not_install);
            // The check image reflects the item through its selected state, which the drawable set
            // in the row layout can use.
            holder.checkbox.setSelected(item.isSelected());
            holder.checkbox.setOnClickListener(v -> {
                item.setSelected(!item.isSelected());
                // Uses the holder's current position, not the bound one, because the list may have
                // changed since binding.
                notifyItemChanged(holder.getAdapterPosition());
                setMenuOptionsVisible(hasSelection());
            });
            // Opens the file with the package-archive MIME type, so the system installer is the
            // handler that is offered.
            holder.itemView.setOnClickListener(v ->
                    StorageUtils.openFile(v.getContext(), item.absolutePath, "application/vnd.android.package-archive"));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Caches the row's views once per holder so binding does not search for them again.
     */
    static class ApkHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView info;
        final TextView installed;
        final ImageView checkbox;

        ApkHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_apk_icon);
            name = view.findViewById(R.id.tv_apk_name);
            info = view.findViewById(R.id.tv_apk_info);
            installed = view.findViewById(R.id.tv_apk_installed);
            checkbox = view.findViewById(R.id.iv_apk_check);
        }
    }
}
