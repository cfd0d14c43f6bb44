/*
 * Backs a RecyclerView that mixes group header rows with installed-app rows and tracks
 * multi-selection across them. setUsageData stores a map from group key to apps and builds the
 * rows through buildGroupedList. sortBy regroups that same map by usage keys, by size keys with
 * headers, or by size keys as one flat sorted list. Selection lives in shared collections
 * (selectedApps, selectedGroups, selectedKeys, allSelected) that checkbox clicks, header clicks,
 * toggleSelectAll and removeByPackage keep in step. SelectionCallback hears when selection starts
 * or ends, as selectedApps goes from empty to non-empty and back.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appamanger.AppInfoProvider;
import com.zaldevel.appamanger.SizeRange;
import com.zaldevel.appamanger.SortOrder;
import com.zaldevel.appamanger.UsageSortOption;
import com.zaldevel.appamanger.model.InstalledApplication;
import com.zaldevel.appmanager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private boolean selectionMode;
    /**
     * Rows in display order: InstalledApplication objects become app rows and any other object, a
     * group key, becomes a header row; every rebuild replaces this reference with a new list.
     */
    private List<Object> items = new ArrayList<Object>();

    /**
     * Group keys whose header is drawn as selected; a key is present when every app of its group
     * is ticked, counted against the size of that group in usageMap.
     */
    private final List<Object> selectedKeys = new ArrayList<Object>();
    /**
     * Ticked app rows. Whether it is empty decides when selection mode starts and ends, and the
     * checkbox handler receives this same list as its selected argument.
     */
    private final List<Object> selectedApps = new ArrayList<Object>();
    /**
     * Every group key that had at least one app when the rows were last built, whether or not a
     * header row was shown for it; toggleSelectAll uses it to strip headers out of a copy of
     * items.
     */
    private final List<Object> groupKeys = new ArrayList<Object>();
    /**
     * Ticked apps per group key. A value may be the very list held in usageMap, because
     * toggleGroupSelection stores it directly, so code that edits a value must copy it first.
     */
    private final Map<Object, ArrayList<InstalledApplication>> selectedGroups =
            new HashMap<Object, ArrayList<InstalledApplication>>();

    /**
     * Group key to apps, as passed to setUsageData; rebuilds and all group-size comparisons read
     * it, so it has to be set before sortBy or any selection click.
     */
    private Map<Object, ArrayList<InstalledApplication>>usageMap;
    private boolean allSelected;

    public AppListAdapter(
            Context context,
            List<Object> list) {
        super();
        this.context = context;
        // The caller's list is wrapped, not copied, so clearLists empties that list too until a
        // rebuild assigns a new one.
        items = Collections.synchronizedList(list);
        list.size();
    }

    /**
     * Resets the rows and all selection state but keeps usageMap, so a rebuild can run straight
     * after it from the same data.
     */
    private void clearLists() {
        items.clear();
        selectedKeys.clear();
        selectedApps.clear();
        groupKeys.clear();
        selectedGroups.clear();
        allSelected = false;
    }

    /**
     * Acts only once no app is ticked; it then tells the listener and leaves selection mode. With
     * apps still selected the call does nothing.
     */
    private void endSelectionIfEmpty() {
        if (selectedApps.size() > 0) return;
        SelectionCallback selectionCallback = listener;
        if (selectionCallback != null) {
            selectionCallback.onSelectionEnded();
        }
        selectionMode = false;
    }

    /**
     * Appends one group to the target list. It skips a key that is absent or whose list is null or
     * empty. Otherwise it records the key in groupKeys, adds a header row when asked, and appends
     * the value setAppGroup returns for each app tagged with the key.
     */
    private void addGroupItems(
            Map<Object, ArrayList<InstalledApplication>> usageMap,
            ArrayList<Object> items,
            Object groupKey,
            boolean showHeader) {
        if (!usageMap.containsKey(groupKey)) return;

        ArrayList<InstalledApplication> apps = usageMap.get(groupKey);
        if (apps == null || apps.isEmpty()) return;

        if (!groupKeys.contains(groupKey)) {
            groupKeys.add(groupKey);
        }
        if (showHeader) {
            items.add(groupKey);
            try {
                // List.sort exists only from API 24, so older devices keep the map's order. The
                // sort works in place, so it also reorders the list held in usageMap.
                if (Build.VERSION.SDK_INT >= 24) {
                    apps.sort(InstalledAppComparator.INSTANCE);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        for (InstalledApplication app : apps) {
            items.add(app.setAppGroup(groupKey));
        }

    }

    /**
     * Returns early once anything is selected, so callers must run it while selectedApps is still
     * empty, before adding the first app.
     */
    private void enterSelectionMode() {
        if (selectedApps.size() > 0) return;
        SelectionCallback selectionCallback = listener;
        if (selectionCallback != null) {
            selectionCallback.onSelectionStarted();
        }
        selectionMode = true;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an app row and 2 a header; onCreateViewHolder inflates by these same two
        // values.
        if (items.get(position) instanceof InstalledApplication) return 1;
        else return 2;
    }

    /**
     * Clears selection state only. selectionMode and the listener are left untouched, so
     * toggleSelectAll follows it with endSelectionIfEmpty.
     */
    public void clearSelection() {
        try {
            selectedApps.clear();
            selectedGroups.clear();
            selectedKeys.clear();
            allSelected = false;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Object> getGroupHeaders() {
        return this.groupKeys;
    }

    /**
     * Casts each entry of selectedApps; an entry that is not an InstalledApplication is logged and
     * left out instead of failing the whole call.
     */
    public List<InstalledApplication> getSelectedApps() {
        ArrayList<InstalledApplication> result =
                new ArrayList<InstalledApplication>();
        for (Object o : selectedApps ){
             try {
                 result.add((InstalledApplication) o);
             } catch (Exception e){
                 e.printStackTrace();
             }
         }
        return result;
    }

    /**
     * Passes the object's row index to the listener; an object not in items gives -1, and nothing
     * happens when no listener is set.
     */
    public void notifyPositionChanged(Object object) {
        try {
            if (listener == null) return;
            int position = items.indexOf(object);
            listener.onItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    public  boolean isAllSelected(){
        return  allSelected;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        Object object = items.get(position);

        if ((holder) instanceof AppViewHolder) {
            ((AppViewHolder) holder).bind(
                    position,
                    object,
                    selectedApps);
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // criteria stays null for a header object that is neither SizeRange nor
            // UsageSortOption, and the title then keeps whatever text the recycled holder already
            // had.
            Object criteria = null;
            if (object instanceof SizeRange) {
                criteria = (SizeRange) object;
                headerViewHolder.title.setText(((SizeRange) criteria).getLabelRes());
                headerViewHolder.action.setTag(criteria);
            } else if (object instanceof UsageSortOption) {
                criteria = (UsageSortOption) object;
                headerViewHolder.title.setText(((UsageSortOption) criteria).getLabelRes());
                headerViewHolder.action.setTag(criteria);
            }
            headerViewHolder.action.setSelected(selectedKeys.contains(object));
            Object finalCriteria = criteria;
            // The click uses the position captured at this bind; toggleGroupSelection treats the
            // rows directly after it as the group's apps.
            headerViewHolder.action.setOnClickListener(view -> {
                toggleGroupSelection(object, position, finalCriteria, view);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 1) {
            return new AppViewHolder(layoutInflater.inflate(
                    R.layout.item_app_info_list,
                    viewGroup,
                    false));
        } else {
            return new HeaderViewHolder(layoutInflater.inflate(
                    R.layout.item_app_manager_header,
                    viewGroup,
                    false));
        }
    }

    /**
     * Not static, because its click handlers read and change the adapter's items, usageMap and
     * selection collections.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView size;
        ImageView checkbox;
        private InstalledApplication app;
        View bottomDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.item_app_list_icon);
            this.name = (TextView) itemView.findViewById(R.id.item_app_list_name);
            this.size = (TextView) itemView.findViewById(R.id.item_app_list_size);
            this.checkbox = (ImageView) itemView.findViewById(R.id.chk_checkbox);
            this.bottomDivider = itemView.findViewById(R.id.view_bottom);
            // Each of these opens info for whichever app is bound when the click happens, since
            // app is a field that every bind reassigns.
            itemView.findViewById(R.id.item_app_list_icon).setOnClickListener(v -> {
                app.viewInfo();
            });
            itemView.findViewById(R.id.item_app_list_info).setOnClickListener(v -> {
                app.viewInfo();
            });
            itemView.findViewById(R.id.item_app_list_size).setOnClickListener(v -> {
                app.viewInfo();
            });
        }

        void bind(
                int position,
                Object item,
                List<Object> selected) {
            // Only the last row of the whole list shows its bottom divider.
            bottomDivider.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            // Rebuilt on every bind. It reads app at click time, which bind assigns further down
            // before any click can arrive.
            checkbox.setOnClickListener(view -> {
                // The view's selected state, set from selected.contains(item) at bind, decides
                // whether this click unticks or ticks.
                boolean isSelected = checkbox.isSelected();
                Object appGroup = app.getAppGroup();
                ArrayList<InstalledApplication> selectedGroup;
                // The stored list can be the same object as the group's list in usageMap, so it is
                // cloned before editing to leave usageMap's group intact.
                if (selectedGroups.containsKey(appGroup)) {
                    // copy to change value
                    selectedGroup =
                            (ArrayList<InstalledApplication>) selectedGroups.get(appGroup).clone();
                } else {
                    selectedGroup = new ArrayList<InstalledApplication>();
                }
                if (isSelected) {
                    selected.remove(item);
                    selectedGroup.remove(app);
                    // Ending is tried only when this group has no ticked app left, and
                    // endSelectionIfEmpty still checks that no other group has any.
                    if (selectedGroup.isEmpty()) {
                        endSelectionIfEmpty();
                    }
                } else {
                    // Called while selected is still empty, because enterSelectionMode ignores
                    // calls once any app is selected.
                    if (selected.isEmpty()) {
                        enterSelectionMode();
                    }
                    selected.add(item);
                    selectedGroup.add(app);
                }
                selectedGroups.put(appGroup, selectedGroup);
                // Example: a group of 3 apps in usageMap with 2 ticked. Ticking the third gives 3
                // == 3, so the key joins selectedKeys and the header redraws as selected.
                // Unticking one then gives 2 < 3 and removes the key.
                int groupSize = selectedGroups.get(appGroup).size();
                int usageItemsSize = usageMap.get(appGroup).size();
                if (groupSize == usageItemsSize) {
                    selectedKeys.add(appGroup);
                    notifyItemChanged(items.indexOf(appGroup));
                } else if (groupSize < usageItemsSize) {
                    selectedKeys.remove(appGroup);
                    notifyItemChanged(items.indexOf(appGroup));
                }
                notifyItemChanged(position);
            });
            this.app = (InstalledApplication) item;
            this.name.setText(this.app.getName());
            this.name.setSelected(true);
            AppInfoProvider.getInstance(context).getImageLoader().loadIcon(context, app.getIcon(), this.icon);
            this.size.setText(app.getAppSizeInfo().getTotalSizeString());
            this.checkbox.setSelected(selected.contains(item));
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView action;

        public HeaderViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_header_title);
            this.action = view.findViewById(R.id.bt_header_action);
        }
    }

    /**
     * Finds the first app row with this package name. It then drops that object from items,
     * selectedApps, every group list in usageMap and every list in selectedGroups before redrawing
     * all rows.
     */
    public void removeByPackage(String packageName) {
        boolean found = false;
        int position = -1;
        // The found flag stops the scan on the next pass, so position holds the first match; -1
        // means no match, and the method returns without changes.
        for (int i1 = 0; i1 < items.size(); i1++) {
            if (found) break;
            Object app = items.get(i1);
            if (app instanceof InstalledApplication && ((InstalledApplication) app).getPackageName().equals(packageName)) {
                position = i1;
                found = true;
            }
        }
        if (position < 0) return;
        try {
            Object removeApp = items.get(position);
            items.remove(removeApp);
            selectedApps.remove(removeApp);
            if (usageMap != null) {
                for (ArrayList<InstalledApplication> groupApps : usageMap.values()) {
                    if (groupApps != null) groupApps.remove(removeApp);
                }
            }
            for (ArrayList<InstalledApplication> groupApps : selectedGroups.values()) {
                if (groupApps != null) groupApps.remove(removeApp);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedApps.size() <= 0) {
            endSelectionIfEmpty();
        }
    }

    /**
     * Stores the table and builds usage groups with headers. This path calls no notify method, so
     * the caller has to trigger the refresh.
     */
    public void setUsageData(Map<Object, ArrayList<InstalledApplication>> usageTable) {
        this.usageMap = usageTable;
        buildGroupedList(usageTable);
    }

    private SelectionCallback listener;

    public void setSelectionListener(SelectionCallback l) {
        listener = l;
    }

    /**
     * Every branch drops the current selection: USAGE through buildGroupedList's clearLists, the
     * others through their own clearLists. endSelectionIfEmpty then closes selection mode and
     * every row redraws.
     */
    public void sortBy(SortOrder sortOrder) {
        allSelected =false;
        if (SortOrder.USAGE.equals(sortOrder)) {
            buildGroupedList(usageMap);
        } else if (SortOrder.SIZE.equals(sortOrder)) {
            Map<Object, ArrayList<InstalledApplication>> usageMap = this.usageMap;
            clearLists();
            ArrayList<Object> lstAdd = new ArrayList<>();
            SizeRange[] lstValue = SizeRange.values();
            // Looks up only the first seven SizeRange values, in declared order, each with a
            // header row.
            for (int i = 0; i < 7; i++) {
                addGroupItems(usageMap,lstAdd,lstValue[i],true);
            }
            items = lstAdd;
        } else {
            Map<Object, ArrayList<InstalledApplication>> usageMap = this.usageMap;
            clearLists();
            ArrayList<Object> lstAdd = new ArrayList<>();
            SizeRange[] lstValue = SizeRange.values();
            // Builds the same size groups without headers, then sorts the flat app list with
            // AppListItemComparator, so the rows no longer follow group order.
            for (int i = 0; i < 7; i++) {
                addGroupItems(usageMap,lstAdd,lstValue[i],false);
            }
            items = lstAdd;
            try{
                Collections.sort(lstAdd,AppListItemComparator.INSTANCE);
            } catch (Exception ignored){
                ignored.printStackTrace();
            }

        }
        endSelectionIfEmpty();
        notifyDataSetChanged();
    }

    /**
     * Builds rows from the first four UsageSortOption values in declared order, each with a
     * header. The local list is filled first and assigned to items only at the end.
     */
    public void buildGroupedList(
            Map<Object, ArrayList<InstalledApplication>> usageMap) {
        clearLists();
        ArrayList<Object> items = new ArrayList<Object>();
        UsageSortOption[] lstValue = UsageSortOption.values();
        int i1 = 0;
        while (i1 < 4) {
            UsageSortOption key = lstValue[i1];
            int i2 = i1 + 1;
            addGroupItems(usageMap, items, key, true);
            i1 = i2;
        }
        this.items = items;
    }

    /**
     * When everything is already selected, a call clears it and ends selection mode. Otherwise it
     * ticks every app row: it strips group keys from a copy of items, puts the rest into
     * selectedApps, marks every group key, and gives selectedGroups fresh copies of usageMap's
     * lists.
     */
    public void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            clearSelection();
            notifyDataSetChanged();
            endSelectionIfEmpty();
            return;
        }
        enterSelectionMode();
        allSelected=true;
        selectedApps.clear();
        ArrayList<Object> items = new ArrayList<Object>(this.items);
        for (Object groupKey : groupKeys) {
            items.remove(groupKey);
        }
        selectedApps.addAll(items);
        selectedKeys.clear();
        selectedKeys.addAll(groupKeys);
        selectedGroups.clear();
        for (Object groupKey : groupKeys) {
            ArrayList<InstalledApplication> groupApps = usageMap.get(groupKey);
            if (groupApps != null) {
                selectedGroups.put(groupKey, new ArrayList<InstalledApplication>(groupApps));
            }
        }
        this.notifyDataSetChanged();

    }

    /**
     * Implemented by the adapter's host; onItemChanged receives the index that
     * notifyPositionChanged looked up.
     */
    public interface SelectionCallback {
        void onSelectionStarted();

        void onSelectionEnded();

        void onItemChanged(int position);
    }

    /**
     * Header click handler. A key already in selectedKeys is unticked, and its apps leave
     * selectedApps while its entries leave selectedGroups and selectedKeys; otherwise the whole
     * group is ticked. groupKey and groupCriteria are the same object when the bound header is a
     * SizeRange or UsageSortOption.
     */
    public void toggleGroupSelection(
            Object groupKey,
            int headerPosition,
            Object groupCriteria,
            View anchor) {
        int action = 0;
        if (selectedKeys.contains(groupKey)) {
            selectedKeys.remove(groupKey);
        } else {
            action = 1;
            selectedKeys.add(groupKey);
        }

        int groupFirstItemPosition = headerPosition + 1;
        ArrayList<InstalledApplication> groupApps =
                usageMap.get(groupCriteria);
        if (action != 0) {
            if (selectedApps.isEmpty()) {
                enterSelectionMode();
            }
            // Removing before adding keeps each app in selectedApps only once, even when some were
            // already ticked one by one.
            selectedApps.removeAll(groupApps);
            selectedApps.addAll(groupApps);
            // The group's list from usageMap is stored itself, not a copy, which is why the
            // checkbox handler clones before editing.
            selectedGroups.put(
                    groupCriteria,
                    groupApps);
            // Avoids a second entry, since groupKey, the same object here, was already added
            // above.
            if (!selectedKeys.contains(groupCriteria)) {
                selectedKeys.add(groupCriteria);
            }
        } else {
            for (InstalledApplication app : groupApps) selectedApps.remove(app);
            selectedGroups.remove(groupCriteria);
            selectedKeys.remove(groupCriteria);
            endSelectionIfEmpty();
        }
        // Redraws the group's rows on the basis that they follow the header directly. Example: a
        // header at 4 with 3 apps refreshes rows 5 to 7, then the header itself.
        notifyItemRangeChanged(groupFirstItemPosition, groupApps.size());
        notifyItemChanged(headerPosition);
    }

}
