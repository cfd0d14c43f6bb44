/*
 * Backs a RecyclerView that shows audio files as one flat list mixing group keys, drawn as header
 * rows, with AudioModel rows. setGroupedData stores the group-to-audios map and builds the
 * size-grouped list, and applyFilter later rebuilds the list from that same map. Selection is
 * tracked in three shared stores: the selected audios, the selected group keys, and a per-group
 * list of selected audios. Header clicks, checkbox clicks and select-all keep these stores in
 * step. The listener is cast to AudioDetailActivity.Listener to reach the activity's action icon
 * and list view.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appamanger.SizeRange;
import com.zaldevel.appamanger.SortOrder;
import com.zaldevel.appamanger.UsageSortOption;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.feature.media.model.AudioModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StorageUtils;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AudioSelectionListener {
    }

    private final Context context;
    /**
     * Group keys whose header is drawn as selected.
     */
    private final List<Object> selectedGroups = new ArrayList<>();
    /**
     * Selected AudioModel rows; delete, upload and the action icon's visibility all read this
     * list.
     */
    private final List<Object> selectedItems = new ArrayList<>();


    /**
     * Keys of the groups that have at least one audio in the current list, in display order;
     * filled by addGroup and used to tell header rows from audios.
     */
    private final List<Object> groupKeys = new ArrayList<>();
    /**
     * Mixed list of group keys and AudioModel rows; getItemViewType tells them apart by type.
     */
    private List<Object> items = new ArrayList<>();
    private Map<Object, ArrayList<AudioModel>> groupedAudios;
    /**
     * Selected audios per group key, compared against the full group size to keep header
     * checkboxes in sync.
     */
    private final Map<Object, ArrayList<AudioModel>> selectedByGroup = new HashMap<>();
    private AudioSelectionListener listener;
    private boolean allSelected;

    public AudioListAdapter(Context context, List<Object> files) {
        this.context = context;
        this.items = Collections.synchronizedList(files);
        this.items.size();
    }

    /**
     * Hides the action icon only when nothing is selected, then rebinds every row; used by both
     * delete outcomes.
     */
    static void refreshAfterChange(AudioListAdapter adapter) {
        adapter.hideActionButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves groupedAudios untouched so the list can be rebuilt from it afterwards.
     */
    private void clearAll() {
        this.items.clear();
        this.selectedItems.clear();
        this.groupKeys.clear();
        this.selectedByGroup.clear();
        this.selectedGroups.clear();
    }

    /**
     * Does nothing while any audio is selected, so callers can invoke it after every deselection
     * and the icon disappears only with the last selection.
     */
    private void hideActionButton() {
        int selectedItemSize = selectedItems.size();
        if (selectedItemSize > 0) return;
        if (this.listener != null) {
            final AudioDetailActivity.Listener audioListener = (AudioDetailActivity.Listener) this.listener;
            audioListener.activity.ivAction.setVisibility(View.GONE);
        }
    }

    // Appends the group's audios to the flat list, optionally preceded by the group header.
    private void addGroup(Map<Object, ArrayList<AudioModel>> audioModels, ArrayList<Object> listStorageFile, Object group, boolean addHeader) {
        // A group missing from the map or empty adds neither a header nor rows, so keys the map
        // lacks are skipped silently.
        if (!audioModels.containsKey(group)) return;
        ArrayList<AudioModel> models = audioModels.get(group);
        if (models == null || models.isEmpty()) return;
        if (!groupKeys.contains(group)) groupKeys.add(group);
        if (addHeader) {
            listStorageFile.add(group);
            // Audios are sorted by size only when headers are shown; the flat mode sorts the whole
            // list by name instead.
            Collections.sort(models, AudioSizeComparator.INSTANCE);
        }
        for (AudioModel file : models) {
            // Each audio is tagged with its group so that a checkbox click can find that group's
            // selection list.
            listStorageFile.add(file.setAppGroup(group));
        }
    }

    /**
     * Acts only while nothing is selected, so callers must show it before adding the first
     * selection.
     */
    private void showActionButton() {
        int selectedItemSize = selectedItems.size();
        if (selectedItemSize > 0) return;
        if (this.listener != null) {
            final AudioDetailActivity.Listener audioListener = (AudioDetailActivity.Listener) this.listener;
            audioListener.activity.ivAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks an audio row, and 2 marks any other object, which here is a group header.
        if (this.items.get(position) instanceof AudioModel) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Clears every selection but keeps the list, then rebinds all rows.
     */
    public void reset() {
        selectedByGroup.clear();
        selectedItems.clear();
        this.selectedGroups.clear();
        this.allSelected = false;
        notifyDataSetChanged();
    }

    public void deleteSelectedFiles(StorageUtils.DeleteCallback callback) {
        ArrayList<AudioModel> models = new ArrayList<>();
        // Entries that are not AudioModel are logged and skipped.
        for (Object selected : this.selectedItems) {
            try {
                AudioModel mFile = (AudioModel) selected;
                models.add(mFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<String> pathList = new ArrayList<>();
        for (AudioModel model : models) {
            pathList.add(model.getaPath());
        }
        // Both outcomes rebind the list before forwarding to the caller's callback, which may be
        // null; when nothing is selected, the action icon is also hidden.
        StorageUtils.deleteFilesAsync(context, pathList, new StorageUtils.DeleteCallback() {
            @Override
            public void onPermissionRequired() {
                if (callback != null) callback.onPermissionRequired();
            }

            @Override
            public void onDeleted(Set<String> deletedPaths) {
                refreshAfterChange(AudioListAdapter.this);
                if (callback != null) callback.onDeleted(deletedPaths);
            }

            @Override
            public void onError(String msg) {
                refreshAfterChange(AudioListAdapter.this);
                if (callback != null) callback.onError(msg);
            }
        });
    }

    public List<Object> getGroupKeys() {
        return this.groupKeys;
    }

    public List<Object> getItems() {
        return this.items;
    }

    public List<CloudTransferUploadItem> toUploadItems(int fileType) {
        List<CloudTransferUploadItem> result = new ArrayList<>();
        // Every selected entry is treated as an AudioModel.
        for (AudioModel file : (List<AudioModel>) (List) this.selectedItems) {
            result.add(CloudTransferUploadItem.create(file.getaName(), file.getaPath(), 1, fileType));
        }
        return result;
    }

    public void scrollToGroup(Object group) {
        try {
            if (this.listener != null) {
                // indexOf gives -1 when the group key is not in the list, as in the flat
                // name-sorted mode.
                int index = this.items.indexOf(group);
                final AudioDetailActivity.Listener audioListener = (AudioDetailActivity.Listener) this.listener;
                RecyclerView rvFile = audioListener.activity.rvAudio;
                if (rvFile != null) {
                    rvFile.scrollToPosition(index);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Both click handlers capture this item and this position at bind time.
        final Object item = this.items.get(i);
        if (holder instanceof AudioViewHolder) {
            AudioViewHolder fileHolder = (AudioViewHolder) holder;
            fileHolder.bindAudio(item, this.selectedItems);


            fileHolder.itemView.setOnClickListener(view -> {
                AudioModel model = (AudioModel) item;
                StorageUtils.openFile(context, model.getaPath(), "audio/*");
            });


        } else {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            Object headerItem = null;
            if (item instanceof SizeRange) {
                SizeRange AudioType = (SizeRange) item;
                headerItem = AudioType;
                headerHolder.title.setText(AudioType.getLabelRes());
                headerHolder.action.setTag(headerItem);
            } else if (item instanceof UsageSortOption) {
                UsageSortOption usageType = (UsageSortOption) item;
                headerItem = usageType;
                headerHolder.title.setText(usageType.getLabelRes());
                headerHolder.action.setTag(headerItem);
            }
            // A header is drawn as selected when its key is in selectedGroups.
            headerHolder.action.setSelected(this.selectedGroups.contains(item));
            final Object current = headerItem;
            // The header key is passed both as item and as current; current stays null when the
            // key is neither a SizeRange nor a UsageSortOption.
            headerHolder.action.setOnClickListener(view -> toggleGroup(item, i, current, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType 1 comes from getItemViewType for AudioModel rows.
        if (viewType == 1) {
            return new AudioViewHolder(inflater.inflate(R.layout.ds, parent, false));
        } else {
            return new HeaderViewHolder(inflater.inflate(R.layout.dr, parent, false));
        }
    }

    /**
     * Counts every audio of the shown groups and compares that total with the number selected. For
     * groups of 3 and 2 audios, 5 selections give true and 4 give false. It reads groupedAudios,
     * so setGroupedData must come first.
     */
    public boolean isAllSelected() {
        int totalCount = 0;
        for (Object key : groupKeys) {
            ArrayList<AudioModel> list = groupedAudios.get(key);
            if (list != null) totalCount += list.size();
        }
        this.allSelected = selectedItems.size() == totalCount;
        return allSelected;
    }

    // Selects or deselects every audio of the header's group.
    public void toggleGroup(Object item, int position, Object current, View view) {
        boolean selected = this.selectedGroups.contains(item);
        if (selected) {
            this.selectedGroups.remove(item);
            selected = false;
        } else {
            this.selectedGroups.add(item);
            selected = true;
        }

        // A group's rows sit right after its header, so a header at position 4 with 3 audios
        // refreshes positions 5 to 7.
        int startIndex = position + 1;
        ArrayList<AudioModel> list = this.groupedAudios.get(current);
        if (selected) {
            if (this.selectedItems.isEmpty()) {
                // Called before adding, because showActionButton acts only on an empty selection.
                showActionButton();
            }
            // Removing first keeps audios that were already picked one by one from appearing
            // twice.
            this.selectedItems.removeAll(list);
            this.selectedItems.addAll(list);
            // Stores the map's own list; checkbox clicks clone it before changing it, so
            // groupedAudios stays unaltered.
            this.selectedByGroup.put(current, list);
            if (!this.selectedGroups.contains(current)) {
                this.selectedGroups.add(current);
            }
        } else {
            for (AudioModel model : list) {
                this.selectedItems.remove(model);
            }
            this.selectedByGroup.remove(current);
            this.selectedGroups.remove(current);
            hideActionButton();
        }

        notifyItemRangeChanged(startIndex, list.size());
        notifyItemChanged(position);
    }

    /**
     * Must be called before applyFilter, toggleGroup or isAllSelected, which all read the stored
     * map.
     */
    public void setGroupedData(Map<Object, ArrayList<AudioModel>> grouped) {
        this.groupedAudios = grouped;
        groupBySize(grouped);
    }

    public void setListener(AudioSelectionListener listener) {
        this.listener = listener;
    }

    public void applyFilter(SortOrder sortType) {
        this.allSelected = false;
        // Usage mode groups by UsageSortOption keys with headers; only keys present in the stored
        // map produce rows.
        if (SortOrder.USAGE.equals(sortType)) {
            Map<Object, ArrayList<AudioModel>> grouped = this.groupedAudios;
            clearAll();
            ArrayList<Object> listStorageFile = new ArrayList<>();
            for (UsageSortOption usageType : UsageSortOption.values()) {
                addGroup(grouped, listStorageFile, usageType, true);
            }
            this.items = listStorageFile;
        } else if (SortOrder.SIZE.equals(sortType)) {
            // Size mode rebuilds the SizeRange groups with headers, each group sorted by size.
            groupBySize(this.groupedAudios);
        } else {
            Map<Object, ArrayList<AudioModel>> grouped = this.groupedAudios;
            clearAll();
            ArrayList<Object> listStorageFile = new ArrayList<>();
            // Any other order lists every audio without headers, collected in SizeRange order and
            // then sorted by name where List.sort exists, from API level 24. Older devices keep
            // the group order.
            for (SizeRange AudioType : SizeRange.values()) {
                addGroup(grouped, listStorageFile, AudioType, false);
            }
            this.items = listStorageFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.items.sort(AudioNameComparator.INSTANCE);
            }
        }

        hideActionButton();
        notifyDataSetChanged();
    }

    public void groupBySize(Map<Object, ArrayList<AudioModel>> grouped) {
        clearAll();
        ArrayList<Object> listStorageFile = new ArrayList<>();
        for (SizeRange AudioType : SizeRange.values()) {
            addGroup(grouped, listStorageFile, AudioType, true);
        }
        this.items = listStorageFile;
    }


    public void toggleSelectAll() {
        // A second call while everything is selected clears all three selection stores.
        if (this.allSelected) {
            this.allSelected = false;
            this.selectedGroups.clear();
            this.selectedItems.clear();
            this.selectedByGroup.clear();
            notifyDataSetChanged();
            hideActionButton();
            return;
        }

        showActionButton();
        this.allSelected = true;
        this.selectedItems.clear();
        // Copying the list and removing the group keys leaves only the audio rows to select.
        List<Object> listAllItem = new ArrayList<>(this.items);
        for (Object key : this.groupKeys) {
            listAllItem.remove(key);
        }
        this.selectedItems.addAll(listAllItem);
        this.selectedGroups.clear();
        this.selectedGroups.addAll(this.groupKeys);
        this.selectedByGroup.clear();
        // Each group's selection points at its full list in groupedAudios.
        for (Object key : this.groupKeys) {
            this.selectedByGroup.put(key, this.groupedAudios.get(key));
        }
        notifyDataSetChanged();
    }


    class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageView checkbox;
        TextView artist;
        private AudioModel currentAudio;

        AudioViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_app_list_icon);
            name = itemView.findViewById(R.id.item_app_list_name);
            TextView size = itemView.findViewById(R.id.item_app_list_size);
            checkbox = itemView.findViewById(R.id.chk_checkbox);
            artist = itemView.findViewById(R.id.tv_artist);
        }

        void bindAudio(Object audio, final List<Object> selectedItems) {
            // Reads the checkbox's selected state from the last bind: a selected box means this
            // tap deselects.
            this.checkbox.setOnClickListener(view -> {
                boolean selected = this.checkbox.isSelected();
                Object group = currentAudio.getAppGroup();
                // Clones the stored list, because toggleGroup and select-all store the lists of
                // groupedAudios itself, and changing them in place would alter the groups.
                ArrayList<AudioModel> list = selectedByGroup.containsKey(group) ? (ArrayList<AudioModel>) selectedByGroup.get(group).clone() : new ArrayList<>();
                if (selected) {
                    selectedItems.remove(audio);
                    list.remove(this.currentAudio);
                    // hideActionButton still checks the overall selection, so the icon stays while
                    // other groups hold picks.
                    if (list.isEmpty()) {
                        hideActionButton();
                    }
                } else {
                    if (selectedItems.isEmpty()) {
                        showActionButton();
                    }
                    selectedItems.add(audio);
                    list.add(this.currentAudio);
                }
                selectedByGroup.put(group, list);

                // Keep the group header's checkbox in sync with its items
                int size = selectedByGroup.get(group).size();
                // When the group's selected count reaches its full size, the header is marked
                // selected; any smaller count unmarks it.
                int size1 = groupedAudios.get(group).size();
                if (size == size1) {
                    selectedGroups.add(group);
                    notifyItemChanged(items.indexOf(group));
                } else if (size < size1) {
                    selectedGroups.remove(group);
                    notifyItemChanged(items.indexOf(group));
                }
                // Rebinds all rows so every checkbox and header shows the new state.
                notifyDataSetChanged();
            });

            AudioModel AudioModel = (AudioModel) audio;
            this.currentAudio = AudioModel;
            this.name.setText(AudioModel.getaName());
            this.name.setSelected(true);

            // Glide loads whatever getaAlbum returns into the icon and shows the placeholder until
            // it arrives.
            com.bumptech.glide.Glide.with(context).load(AudioModel.getaAlbum())
                    .placeholder(R.drawable.e0)
                    .into(this.icon);
            this.artist.setText(AudioModel.getaArtist());
            // The checkbox state comes from the shared selection list, so recycled views show the
            // current state.
            this.checkbox.setSelected(selectedItems.contains(audio));
        }

    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView action;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_header_title);
            this.action = itemView.findViewById(R.id.bt_header_action);
        }
    }
}
