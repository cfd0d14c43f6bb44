/*
 * Lists the security issues the user chose to ignore, and lets the user take each one back out of
 * the ignore list. On each resume, loadIssues builds the rows on a background thread from
 * preferences and hands them to the adapter on the main thread. The rows are ignored malware
 * files, installed ignored malware apps, one summary row each for high-permission and
 * unknown-source apps, and USB debugging. buildIssueList also refills the three ignored sets,
 * which applyIssueAction, onActivityResult and uninstallNext then edit and write back. A row's
 * index in issues is the position kept in lastPosition, which the result handlers use later to
 * remove that row. The unresolved counters are read on resume and saved on pause.
 */
package com.lanreno.ramoptimizer.security.ui.quickscan;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.model.IssueScan;
import com.lanreno.ramoptimizer.security.model.IssueType;
import com.lanreno.ramoptimizer.security.ui.adapter.IssueAdapter;
import com.lanreno.ramoptimizer.security.ui.deepscan.DeepScanResultActivity;
import com.lanreno.ramoptimizer.security.ui.dialog.TwoButtonDialog;
import com.lanreno.ramoptimizer.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BaseActivity3;
import unnamed.EventBusManager;
import unnamed.IgnoreIssuesBinding;
import unnamed.StringBuilders;

public class IgnoreIssuesActivity
        extends BaseActivity3<IgnoreIssuesBinding>
        implements IssueAdapter.IssueAdapterListener {
    /**
     * Rows on screen, in the order buildIssueList adds them. An index here is the row position
     * used by the dialog, removeItemAt and lastPosition.
     */
    private List<IssueScan> issues;

    private IssueAdapter adapter;

    private AppPreferences preferences;

    /**
     * Package names behind the high-permission summary row. The finished load replaces this list,
     * and uninstallNext shrinks it.
     */
    private List<String> highPermissionPackages;

    private List<String> unknownSourcePackages;

    /**
     * Ignored sets loaded from preferences in buildIssueList, then edited here and written back.
     */
    private HashSet<String> ignoredUnknownSource;
    private HashSet<String> ignoredHighPermission;
    private HashSet<String> ignoredThreats;

    /**
     * Package whose uninstall screen was launched last. It is cleared when there is none.
     */
    private String pendingPackage;

    /**
     * Counters restored in onResume, raised when an issue is un-ignored, and saved in onPause.
     */
    private int unresolvedThreats;
    private int unresolvedIssues;
    /**
     * Row of the last acted-on issue, or -1 when none is pending. The result handlers remove this
     * row.
     */
    private int lastPosition = -1;
    /**
     * Position in the package list of the next app to uninstall. It counts down.
     */
    private int pendingIndex;

    private Disposable loadDisposable;

    /**
     * Creates the view binding of this screen.
     *
     * @return the inflated {@link IgnoreIssuesBinding}
     */
    @Override
    protected IgnoreIssuesBinding getBinding() {
        return IgnoreIssuesBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up the toolbar of this screen.
     *
     * @param savedInstanceState the saved state.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getString(R.string.ignore_title));
                actionBar.setHomeAsUpIndicator(R.drawable.iw);
            }
            // The listener calls onBackPressed, so the toolbar's up button also goes to the
            // deep-scan result screen.
            binding.toolbar.setNavigationOnClickListener(new IgnoreIssuesClickListener(this));
        }

        if (getIntent() != null) {
            getIntent().getBooleanExtra("is_deep_scaning", false);
        }
    }

    /**
     * Handles the user taking an item back out of the ignore list.
     *
     * @param type          issue type
     * @param index         row position
     * @param packageName   package name or file path of the issue
     */
    public void applyIssueAction(int type, int index, String packageName) {
        // Recorded so that onActivityResult and uninstallNext can remove this row after a later
        // screen returns.
        lastPosition = index;
        switch (type) {
            case IssueType.MW_DANGEROUS:
                // Counted as unresolved again; onPause persists the counter.
                unresolvedThreats++;
                removeItemAt(index);
                ignoredThreats.remove(packageName);
                preferences.setIgnoredThreats(ignoredThreats);
                // The package leaves the stored ignored set first, then restoreThreat is called
                // for it.
                preferences.restoreThreat(packageName);
                return;
            case IssueType.PERMISSION_DANGEROUS:
                unresolvedIssues++;
                // The whole group is un-ignored at once, not one package. For example, ignored
                // {a,b} and high-permission {c} become high-permission {a,b,c} and ignored {}.
                HashSet<String> highPermissions = preferences.getHighPermissionApps();
                highPermissions.addAll(ignoredHighPermission);
                preferences.setHighPermissionApps(highPermissions);
                preferences.setIgnoredHighPermission(new HashSet<>());
                removeItemAt(index);
                ignoredHighPermission.clear();
                // The in-memory set and list are emptied to match the cleared preference.
                highPermissionPackages.clear();
                return;

            case IssueType.USB_DEBUGGING_ENABLED:
                unresolvedIssues++;
                removeItemAt(index);
                preferences.putBoolean("key_usb_debug_ignored", Boolean.FALSE);
                return;

            case IssueType.UNKNOWN_SOURCE:
                unresolvedIssues++;
                // The stored ignored set is cleared before the merge, but the merge still works
                // because the in-memory ignoredUnknownSource keeps the packages until they are
                // cleared below.
                preferences.setIgnoredUnknownSource(new HashSet<>());
                HashSet<String> unknownSource = preferences.getUnknownSourceApps();
                unknownSource.addAll(ignoredUnknownSource);
                preferences.setUnknownSourceApps(unknownSource);
                removeItemAt(index);
                ignoredUnknownSource.clear();
                unknownSourcePackages.clear();
                return;

            // Unlike the other cases, no unresolved counter is raised here.
            case IssueType.FILE_MW:
                removeItemAt(index);
                List<String> ignoredList = preferences.getVirusFiles();

                List<String> ignoredCopy = ignoredList;
                // The scan leaves i equal to the list size only when packageName is absent. For
                // example, with [a,b], "c" ends at i=2 and is added, while "b" stops at i=1 and is
                // not.
                int i = 0;
                Iterator iterator = ignoredCopy.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String string = (String) iterator.next();

                    if (TextUtils.equals(string, packageName)) {
                        break;
                    }
                    i++;
                }
                // Only add the file back if it is not listed yet
                if (i == ignoredCopy.size()) {
                    ignoredCopy.add(packageName);
                    preferences.setVirusFiles(ignoredList);
                }
                List<String>  threatList = preferences.getIgnoredVirusFiles();


                List<String>  threatMalwares = threatList;

                int threatMalwaresSize = threatMalwares.size();
                // Walks from the end and removes only the last match. For example, ["x","y","x"]
                // without "x" becomes ["x","y"].
                while (true) {
                    threatMalwaresSize--;
                    if (threatMalwaresSize < 0) {
                        break;
                    }

                    if (TextUtils.equals(threatMalwares.get(threatMalwaresSize), packageName)) {
                        threatMalwares.remove(threatMalwaresSize);
                        break;
                    }
                }
                // Saved as a string set, so the order and any duplicates of the list are not kept.
                preferences.putStringSet("key_list_file_virus", new HashSet<>(threatList));
                return;
            default:
                return;
        }
    }

    /**
     * Loads the ignored issues in the background and shows them.
     */
    private void loadIssues() {
        // An earlier load that has not finished is dropped, so only the latest one is shown.
        if (loadDisposable != null) {
            // Drops any load still running, so only the latest load reaches the adapter.
            loadDisposable.dispose();
        }
        // A fresh empty list keeps updateEmptyState working in onResume while the load is still
        // running.
        issues = new ArrayList<>();

        // A new adapter is made and attached on each load; its listener is this activity.
        adapter = new IssueAdapter(this);
        adapter.setIgnoreMode(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // buildIssueList fills this with the ignored malware packages.
        final List<String>  packageNames = new ArrayList<>();

        // Emptied before the load starts; the loaded lists replace them when it finishes.
        unknownSourcePackages = new ArrayList<>();
        highPermissionPackages = new ArrayList<>();
        adapter.setListener(this);
        // The rows are built on the io scheduler and delivered on the main thread, where the
        // fields and adapter are updated.
        Single.create((SingleOnSubscribe<Object>) emitter -> {
            buildIssueList(packageNames, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The indexes match the array built in buildIssueList: 0 rows, 1
                        // high-permission packages, 2 unknown-source packages, 3 and 4 icon lists
                        // or null.
                        Object[] result = (Object[]) o;
                        issues = (List<IssueScan>) result[0];
                        highPermissionPackages = (List<String>) result[1];
                        unknownSourcePackages = (List<String>) result[2];
                        if (result[3] != null) {
                            adapter.setRecommendedIcons((ArrayList<Drawable>) result[3]);
                        }
                        if (result[4] != null) {
                            adapter.setIgnoredIcons((ArrayList<Drawable>) result[4]);
                        }
                        adapter.setIssues(issues);
                        updateEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Runs on the io thread. It reads the ignored data from preferences and assigns the three
     * ignored-set fields as a side effect. Rows are added in this order: malware files, installed
     * malware apps, high-permission summary, USB debugging, unknown-source summary.
     */
    public void buildIssueList(List<String> packageNames, SingleEmitter<Object> emitter) {
        List<IssueScan> issues = new ArrayList<>();
        List<String> highPermissionPackages = new ArrayList<>();
        List<String> unknownSourcePackages = new ArrayList<>();
        ArrayList<Drawable> recommendedIcons = null;
        ArrayList<Drawable> ignoredIcons = null;
        ignoredThreats = preferences.getIgnoredThreats();

        packageNames.addAll(ignoredThreats);
        ignoredHighPermission = preferences.getIgnoredHighPermission();

        HashSet<String>  ignoredHPs = ignoredHighPermission;
        highPermissionPackages.addAll(ignoredHPs);

        ignoredUnknownSource = preferences.getIgnoredUnknownSource();

        HashSet<String>  ignoredUnknownSource = this.ignoredUnknownSource;
        unknownSourcePackages.addAll(ignoredUnknownSource);
        List<String>  threatMalwares = preferences.getIgnoredVirusFiles();


        // The stored list is handled as an ArrayList for iteration.
        ArrayList<String>  fileThreats = (ArrayList)threatMalwares;

        if (!fileThreats.isEmpty()) {
            Iterator<String> iterator = fileThreats.iterator();
            while (iterator.hasNext()) {
                String virusPath = iterator.next();
                IssueScan issue = new IssueScan();
                issue.setDescription(StringBuilders.newBuilder(virusPath, " ").append(getString(R.string.contains)).append(" <font color='").append(getResources().getColor(R.color.ug)).append("'>").append(getString(R.string.malware_dangerous)).append("</font>  ").append(getString(R.string.harmdevice)).toString());

                // Title is the text after the last slash, so "/sdcard/a.apk" gives "a.apk"; a path
                // with no slash is kept whole, because lastIndexOf returns -1.
                issue.setTitle(virusPath.substring(virusPath.lastIndexOf("/") + 1));
                issue.setType(IssueType.FILE_MW);
                // The file path stands in as the package name, so applyIssueAction receives the
                // path for FILE_MW rows.
                issue.setPackageName(virusPath);
                issue.setDrawbleIcon(getDrawable(R.drawable.jj));
                issues.add(issue);
            }
        }

        if (!(packageNames.isEmpty())) {
            for (String packageName : packageNames) {
                PackageInfo pi;
                try {
                    // Packages that are no longer installed throw NameNotFoundException and get no
                    // row.
                    pi = getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    pi = null;
                }

                // Skip apps that are no longer installed
                if (pi == null) {
                    continue;
                }

                String name = getPackageManager().getApplicationLabel(
                        pi.applicationInfo).toString();
                IssueScan issue = new IssueScan();
                issue.setType(IssueType.MW_DANGEROUS).setTitle(name).setDescription(name + " " + getString(R.string.malware_sub_title)).setPackageName(packageName);

                try {
                    // If the icon lookup fails, the row is still added, just without an icon.
                    issue.setDrawbleIcon(getPackageManager().getApplicationIcon(packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                issues.add(issue);
            }
        }

        if (!(highPermissionPackages.isEmpty())) {

            IssueScan issue = new IssueScan();
            // One summary row for the whole group. The count goes into the title and numberIssue,
            // and the package name is left blank.
            issue.setType(IssueType.PERMISSION_DANGEROUS).setTitle(getString(R.string.high_permission, highPermissionPackages.size())).setDrawbleIcon(getDrawable(R.drawable.jj)).setDescription(getString(R.string.scan_content_app)).setPackageName("").setNumberIssue(highPermissionPackages.size());
            issues.add(issue);

            // Icons of the first four apps
            ArrayList<Drawable> icons = new ArrayList<>();
            // Indexes past the end throw and are caught, so with two packages only two icons are
            // added, and never more than four.
            for (int i = 0; i < 4; i++) {
                try {
                    icons.add(getPackageManager().getApplicationIcon(highPermissionPackages.get(i)));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            recommendedIcons = icons;
        }

        boolean isEnableUsb = preferences.getBoolean("key_usb_debugging_enable", Boolean.FALSE);
        boolean isIgnoredUsb = preferences.getBoolean("key_usb_debug_ignored", Boolean.FALSE);

        // Shown only when debugging was on at scan time and the user ignored it.
        if (isEnableUsb && isIgnoredUsb) {
            IssueScan issue = new IssueScan();
            issue.setType(IssueType.USB_DEBUGGING_ENABLED).setTitle(getString(R.string.scan_debug_title)).setDescription(getString(R.string.usb_sub_title)).setDrawbleIcon(getDrawable(R.drawable.ql));
            issues.add(issue);
        }

        if (!(unknownSourcePackages.isEmpty())) {
            IssueScan issue = new IssueScan();

            // Summary row like the high-permission one, but with no package name set.
            issue.setType(IssueType.UNKNOWN_SOURCE).setTitle(getString(R.string.unknown_resource, unknownSourcePackages.size())).setDrawbleIcon(getDrawable(R.drawable.jj)).setDescription(getString(R.string.verify_app_content)).setNumberIssue(unknownSourcePackages.size());
            issues.add(issue);

            // Icons of the first four apps
            ArrayList<Drawable> icons = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                try {
                    icons.add(getPackageManager().getApplicationIcon(unknownSourcePackages.get(i)));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            ignoredIcons = icons;
        }
        // The emitted array carries the loaded rows, package lists and icons for the main thread
        // to apply.
        emitter.onSuccess(new Object[]{issues, highPermissionPackages, unknownSourcePackages, recommendedIcons, ignoredIcons});
    }

    public void showDontIgnoreDialog(final int index) {

        // An out-of-range index or a missing row shows no dialog; only the empty view is
        // refreshed.
        if (!(issues != null && issues.size() > index)) {
            updateEmptyState();
            return;
        }

        final IssueScan issue = issues.get(index);

        if (!(issue != null)) {
            updateEmptyState();
            return;
        }

        // File.getName keeps the last path segment of the title, so a file row shows just its
        // name.
        String message = getString(R.string.dialog_title_dont_ignore_notice) + " <b>" + new File(issue.getTitle()).getName() + "</b>?";
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setMessage(message, true);
        dialog.setNegativeText(R.string.cancel);
        dialog.setNegativeTextColor(R.color.ug);
        dialog.setPositiveText(R.string.dont_ignore);
        dialog.setPositiveTextColor(R.color.ug);
        dialog.setListener(new TwoButtonDialog.ActionListener() {

            @Override
            public void onPositive() {
                // Confirming un-ignores the row with its type, position and package name or file
                // path.
                applyIssueAction(issue.getType(), index, issue.getPackageName());
            }

            @Override
            public void onNegative() {

            }
        });
        dialog.showDialog();

        // Runs as soon as the dialog opens, not after the choice; removeItemAt refreshes the view
        // again if a row goes.
        updateEmptyState();

    }

    /**
     * An invalid index, including -1, throws inside the try and is only printed, so the list stays
     * unchanged.
     */
    private void removeItemAt(int index) {
        try {
            issues.remove(index);
            adapter.notifyItemRemoved(index);
            adapter.notifyDataSetChanged();
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateEmptyState() {
        // Requires issues to be non-null; loadIssues sets it before onResume calls this.
        boolean isEmpty = issues.size() == 0;
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onResume, because loadIssues and the counter reads use it.
        preferences = AppPreferences.getInstance(this);

        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preferences != null) {
            // Persists the counters so that the next onResume restores them.
            preferences.putInt("key_total_unresolve_threats", unresolvedThreats);
            preferences.putInt("key_total_unresolve_issue", unresolvedIssues);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called before updateEmptyState because it creates the issues list that updateEmptyState
        // reads.
        loadIssues();
        // The stored counters replace the in-memory values on every resume.
        unresolvedIssues = preferences.getInt("key_total_unresolve_issue", 0);
        unresolvedThreats = preferences.getInt("key_total_unresolve_threats", 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Clears two posted notifications by their ids.
            manager.cancel(987128);
            manager.cancel(442342);
        }
        updateEmptyState();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the deep-scan result screen, and this activity is finished rather than
        // left on the stack.
        startActivity(new Intent(IgnoreIssuesActivity.this, DeepScanResultActivity.class));
        this.finish();
    }

    /**
     * Handles the results of the uninstall and settings screens, keyed by issue type.
     *
     * @param requestCode the issue type, or 100 to reload the list
     * @param resultCode  the result code
     * @param data        the returned data, if any
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are issue types, because uninstallNext launches the uninstall screen with
        // the type as its code; 100 only reloads.
        switch (requestCode) {
            case 100:
                loadIssues();
                break;
            case IssueType.MW_DANGEROUS:
                // The row is removed only when a package is pending, a row position is known, and
                // AppUtils.isAppInstalled returns false for that package.
                if (!TextUtils.isEmpty(pendingPackage)) {
                    if (!AppUtils.isAppInstalled(pendingPackage, this)
                            && lastPosition > -1) {
                        removeItemAt(lastPosition);
                        ignoredThreats.remove(pendingPackage);
                        preferences.setIgnoredThreats(ignoredThreats);
                    }
                }
                break;

            case IssueType.PERMISSION_DANGEROUS:

                uninstallNext(highPermissionPackages, ignoredHighPermission, requestCode);
                break;

            case IssueType.USB_DEBUGGING_ENABLED:

                // Reads the ADB_ENABLED value, defaulting to 0 when it is unset; 1 means debugging
                // is on.
                boolean isUsbDebugging =
                        (Settings.Secure.getInt(
                                getContentResolver(),
                                Settings.Global.ADB_ENABLED,
                                0) == 1);
                if (!isUsbDebugging) {
                    preferences.putBoolean("key_usb_debugging_enable", Boolean.FALSE);
                    // The row is dropped only once debugging is off; otherwise it stays.
                    removeItemAt(lastPosition);
                }
                break;
            case IssueType.UNKNOWN_SOURCE:

                uninstallNext(unknownSourcePackages, ignoredUnknownSource, requestCode);
                break;
        }

    }

    /**
     * Uninstalls the pending packages one by one, dropping the last one from the
     * stored set once it is gone, and removes the row when none are left.
     */
    private void uninstallNext(List<String> apps, HashSet<String> uninstallError, int code) {
        // An empty list only refreshes the empty view; the uninstall step still runs.
        if (issues.size() == 0) {
            updateEmptyState();
        }
        // Counts down, so packages are taken from the end. For example, with [a,b,c], pendingIndex
        // 2 and "c" pending: the index becomes 1, "c" is removed if gone, leaving [a,b], and "b"
        // is launched next.
        if (pendingIndex > 0) {
            int i = this.pendingIndex - 1;
            this.pendingIndex = i;
            String packageName = this.pendingPackage;
            // Before launching the next uninstall, drops the previous package from the list and
            // the stored set when the installed check returns false.
            if (!AppUtils.isAppInstalled(packageName, this)) {
                apps.remove(packageName);
                uninstallError.remove(packageName);
                if (code == IssueType.PERMISSION_DANGEROUS) {
                    preferences.setIgnoredHighPermission(uninstallError);
                } else {
                    preferences.setIgnoredUnknownSource(uninstallError);
                }
                pendingPackage = "";
            }
            // Read after any removal above, so the index refers to the shortened list.
            packageName = apps.get(pendingIndex);
            pendingPackage = packageName;
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            // The result comes back to onActivityResult with the same code, which calls this
            // method again for the next package.
            startActivityForResult(intent, code);
        } else {
            pendingIndex = 0;
            pendingPackage = "";
            // The row and the stored ignored set are cleared only when every package is gone and a
            // row position is known.
            if (!(apps.size() > 0) && lastPosition > -1) {
                removeItemAt(lastPosition);
                if (code == IssueType.PERMISSION_DANGEROUS) {
                    preferences.setIgnoredHighPermission(new HashSet<>());
                } else {
                    preferences.setIgnoredUnknownSource(new HashSet<>());
                }
                lastPosition = -1;
            }

        }

    }

}
