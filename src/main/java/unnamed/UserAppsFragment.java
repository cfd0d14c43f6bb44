/*
 * Shows the user's installed apps in a list grouped by the map pickGroups takes from an
 * AppInfoLoader scan, and lets the user sort them, select them and uninstall them. loadData starts
 * the scan, and onResult builds a new AppListAdapter, reapplies the chosen sort and tells the
 * state-refresh callback. Menu, tab and action events arrive on the main thread through EventBus
 * and act only when isTarget accepts them. Package broadcasts from the host activity reach this
 * tab while it is attached: an install triggers a forced rescan, while a removal only drops that
 * row from the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.widget.PopupMenu;

import com.zaldevel.appamanger.AppInfoLoader;
import com.zaldevel.appamanger.AppManagerActivity2;
import com.zaldevel.appamanger.SortOrder;
import com.zaldevel.appamanger.model.FabButtonType;
import com.zaldevel.appamanger.model.InstalledApplication;
import com.zaldevel.appmanager.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App manager tab of the apps the user installed, grouped by last use (or by size, or by name),
 * with multi-select uninstall. Follows the host's package broadcasts.
 */
public class UserAppsFragment extends NoOptionsFragment implements AppInfoLoader.LoadCallback,
        AppListAdapter.SelectionCallback, AppManagerActivity2.PackageChangeListener {
    private AppListAdapter adapter;
    private StateRefresher.Callback stateRefreshCallback;
    /**
     * USAGE is the starting order; the choice outlives each rescan because onResult reapplies it
     * to the new adapter.
     */
    private SortOrder sortOrder = SortOrder.USAGE;

    public void setStateRefreshCallback(StateRefresher.Callback callback) {
        this.stateRefreshCallback = callback;
    }

    /** The groups this tab lists from a scan. */
    protected Map<Object, ArrayList<InstalledApplication>> pickGroups(AppScanResult result) {
        // Being protected, an override can make this tab list a different grouping from the same
        // scan result.
        return result.getInstalledByRange();
    }

    @Override
    protected void loadData() {
        showLoading(true);
        showEmpty(false);
        // Results come back through the LoadCallback methods below, ending in onResult.
        new AppInfoLoader(requireContext(), this).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with removal in onDetach, so broadcasts stop reaching a detached
        // fragment.
        if (context instanceof AppManagerActivity2) {
            ((AppManagerActivity2) context).addPackageListener(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof AppManagerActivity2) {
            ((AppManagerActivity2) getActivity()).removePackageListener(this);
        }
        super.onDetach();
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAppAdded(InstalledApplication application) {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onResult(AppScanResult result) {
        // The scan can finish after the fragment was detached or its list was torn down, and
        // touching the view then would fail.
        if (!isAdded() || recyclerView == null) {
            return;
        }
        showLoading(false);
        // A fresh adapter on each result drops any earlier selection, which is why the action
        // button is hidden again below.
        adapter = new AppListAdapter(requireContext(), new ArrayList<>());
        adapter.setSelectionListener(this);
        adapter.setUsageData(pickGroups(result));
        // USAGE skips the sort and keeps the grouping setUsageData built; a SIZE or NAME order
        // picked earlier is reapplied to the new list.
        if (sortOrder != SortOrder.USAGE) {
            adapter.sortBy(sortOrder);
        }
        recyclerView.setAdapter(adapter);
        showEmpty(adapter.getItemCount() == 0);
        setMenuOptionsVisible(false);
        if (stateRefreshCallback != null) {
            stateRefreshCallback.onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortMenu(SortMenuEvent event) {
        // The event reaches every subscribed tab, and no menu is built before the first scan has
        // produced an adapter.
        if (!isTarget(event.getTarget()) || adapter == null || getContext() == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(requireContext(), event.getAnchor());
        Menu menu = popup.getMenu();
        if (event.getOptionType() == SortMenuEvent.OptionType.SORT_OPTION) {
            // Each item's id is the SortOrder ordinal, so values()[id] in the click listener maps
            // it back to the same constant.
            menu.add(0, SortOrder.USAGE.ordinal(), 0, R.string.am_sort_by_usage);
            menu.add(0, SortOrder.SIZE.ordinal(), 1, R.string.am_sort_by_size);
            menu.add(0, SortOrder.NAME.ordinal(), 2, R.string.am_sort_by_name);
            popup.setOnMenuItemClickListener(item -> {
                sortOrder = SortOrder.values()[item.getItemId()];
                adapter.sortBy(sortOrder);
                return true;
            });
        } else {
            // The single item's label is fixed when the menu opens, from whether everything is
            // selected at that moment.
            menu.add(0, 0, 0, adapter.isAllSelected() ? R.string.app_manager_unselect_all : R.string.app_manager_select_all);
            popup.setOnMenuItemClickListener(item -> {
                adapter.toggleSelectAll();
                return true;
            });
        }
        popup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(TabSelectedEvent event) {
        // The action button follows the selection of the tab now shown.
        if (isTarget(event.getTarget())) {
            // Without an adapter, or with nothing selected, the button stays hidden.
            setMenuOptionsVisible(adapter != null && !adapter.getSelectedApps().isEmpty());
        }
    }

    /** Asks the system to uninstall each selected app; the list drops them on PACKAGE_REMOVED. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppAction(AppActionEvent event) {
        if (!isTarget(event.getTarget()) || adapter == null || event.getButtonType() != FabButtonType.REMOVE_APP) {
            return;
        }
        List<InstalledApplication> selected = adapter.getSelectedApps();
        for (InstalledApplication app : selected) {
            // One delete intent per selected app, so the system shows one confirmation each; the
            // adapter is not touched here, and rows go only when onPackageRemoved fires.
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", app.getPackageName(), null)));
        }
    }

    @Override
    public void onPackageAdded(Intent intent) {
        if (isAdded()) {
            // A fresh scan: the cached one lacks the new app.
            showLoading(true);
            showEmpty(false);
            new AppInfoLoader(requireContext(), this).withForceRefresh().execute();
        }
    }

    @Override
    public void onPackageRemoved(Intent intent) {
        if (adapter != null && intent.getData() != null) {
            // The intent data is a package: URI, and its scheme-specific part is the bare package
            // name the adapter matches on.
            adapter.removeByPackage(intent.getData().getSchemeSpecificPart());
            showEmpty(adapter.getItemCount() == 0);
        }
    }

    @Override
    public void onSelectionStarted() {
        setMenuOptionsVisible(true);
    }

    @Override
    public void onSelectionEnded() {
        setMenuOptionsVisible(false);
    }

    @Override
    public void onItemChanged(int position) {
        // A negative position means no row, so the call is skipped.
        if (adapter != null && position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }
}
