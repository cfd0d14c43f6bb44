/*
 * Shows the outcome of a deep scan. On every resume it reads stored suspicious file paths and
 * package names from AppPreferences, turns them into VirusModel rows and lists them through
 * VirusFileAdapter. When no rows remain, it shows a protected state instead, with suggested
 * functions and an optional native ad. Each row can be resolved, which deletes the file or starts
 * an uninstall that onActivityResult checks. A row can also be ignored, which moves the entry from
 * the findings to the ignored list through removeFromIgnored. Each change is saved to settings at
 * once, so the next onResume rebuild matches it, and pendingAdExit carries a back press across an
 * interstitial to onResume.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.PurchaseHelper;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.result.FunctionAdapter;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.security.model.VirusAppModel;
import com.lanreno.ramoptimizer.security.model.VirusModel;
import com.lanreno.ramoptimizer.security.service.DeepScanService;
import com.lanreno.ramoptimizer.security.ui.adapter.VirusFileAdapter;
import com.lanreno.ramoptimizer.security.ui.dialog.TwoButtonDialog;
import com.lanreno.ramoptimizer.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityDeepScanResultBinding;
import unnamed.AppPreferences;
import unnamed.BaseActivity3;
import unnamed.EventBusManager;
import unnamed.InterstitialAdManager;
import unnamed.NativeTemplateAdManager;
import unnamed.PurchaseClosedEvent;
import unnamed.PreferenceStore;
import unnamed.FunctionProvider;

/**
 * Acts as listener both for row actions from VirusFileAdapter (onIgnoreClick, onResolveClick) and
 * for suggestion taps from FunctionAdapter (onActionClick).
 */
public class DeepScanResultActivity extends BaseActivity3<ActivityDeepScanResultBinding> implements VirusFileAdapter.VirusActionListener, FunctionAdapter.ActionListener {
    /**
     * Counts rows ignored during this screen's lifetime and is never reset on resume; removeItem
     * uses it to choose between the plain protected state and showAllProtected once the list
     * empties.
     */
    int ignoredCount = 0;
    /**
     * Backing list shared with VirusFileAdapter; it is changed in place, so every change must be
     * followed by a notify call on the adapter.
     */
    private ArrayList<VirusModel> results;
    private VirusFileAdapter adapter;
    private AppPreferences settings;
    private EventBusManager fileCleaner;
    /**
     * Stored suspicious file paths from settings.getVirusFiles(), reloaded on every resume; null
     * is treated as empty by both the loop and the count.
     */
    private List<String> ignoredFiles;
    /**
     * Stored suspicious package names from settings.getVirusPackages(), reloaded together with
     * ignoredFiles.
     */
    private HashSet<String> ignoredPackages;
    /**
     * True once the nt_result native ad was already loaded in initViews; later layout changes show
     * the ad container only when this is set.
     */
    boolean ntResultEnabled;
    /**
     * Set when onBackPressed shows an interstitial; the next onResume clears it and exits instead
     * of rebuilding the list.
     */
    private boolean pendingAdExit;

    /**
     * App whose uninstall was started from onResolveClick, together with its list position; null
     * and -1 mean no uninstall is pending. Both are cleared only once the package is confirmed
     * gone.
     */
    private VirusAppModel pendingAppModel = null;
    private int pendingAppPosition = -1;

    /** Set to 0 when the screen hands over to the ignored-issues list. */
    int resultState;


    @Override
    protected ActivityDeepScanResultBinding getBinding() {
        return ActivityDeepScanResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        // Opts into the base class's event-bus handling; showFlashSaleWhenBackFromPremium receives
        // PurchaseClosedEvent only while the activity is registered.
        return true;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);

        if (binding != null) {
            NativeTemplateAdManager nativeAdManager = NativeTemplateAdManager.INSTANCE;
            // An ad loaded earlier is shown right away, but only while the function list is
            // visible; otherwise loading starts and DeepScanResultAdListener is handed the result.
            if(nativeAdManager.isAdLoaded("nt_result"))
            {
                ntResultEnabled = true;
                if (binding.functionList.getVisibility() == View.VISIBLE)
                {
                    boolean loaded = nativeAdManager.showAd(binding.nativeAdContainer, "nt_result");
                    binding.nativeAdContainer.setVisibility(loaded? View.VISIBLE:View.GONE);
                }
                else
                    binding.nativeAdContainer.setVisibility(View.GONE);
            }
            else nativeAdManager.loadAd(this, binding.nativeAdContainer, "nt_result",
                    new DeepScanResultAdListener(this, nativeAdManager));
        }

        // Created empty here and filled in onResume; the adapter below keeps this same instance.
        results = new ArrayList<>();

        settings = AppPreferences.getInstance(this);

        fileCleaner = EventBusManager.getInstance();
        fileCleaner.init(this);
        // A fully transparent expanded title colour hides the collapsing toolbar's title until the
        // bar collapses.
        binding.collapsingToolbar.setExpandedTitleColor(Color.argb(0, 0, 0, 0));


        binding.toolbar.setNavigationOnClickListener(new BackClickListener(this));

        adapter = new VirusFileAdapter(results, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.virusList.setLayoutManager(mLayoutManager);
        binding.virusList.setAdapter(adapter);
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        adapter.notifyDataSetChanged();
        // The ignored-issues link counts only ignored file paths from getIgnoredVirusFiles, not
        // ignored packages, and is hidden when that list is empty; the same check is repeated
        // after each resume and each ignore.
        if(settings.getIgnoredVirusFiles().size()>0)
        {
            binding.ignoredIssuesText.setText(getString(R.string.ignore_issues, settings.getIgnoredVirusFiles().size()));
            binding.ignoredIssuesText.setVisibility(View.VISIBLE);
        } else binding.ignoredIssuesText.setVisibility(View.GONE);

        binding.ignoredIssuesText.setOnClickListener(new IgnoreIssuesClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the uninstall started in onResolveClick. The row is removed only if
        // the package is really gone, so a cancelled uninstall leaves it listed and still pending.
        // Android delivers this callback before onResume, so the rebuild there already sees the
        // saved change.
        if (requestCode == 1) {
            // Quay về từ dialog uninstall
            if (pendingAppModel != null) {
                boolean stillInstalled = AppUtils.isAppInstalled(pendingAppModel.getPackageName(), this);
                if (!stillInstalled && pendingAppPosition >= 0) {
                    removeItem(pendingAppPosition, pendingAppModel);
                    pendingAppModel = null;
                    pendingAppPosition = -1;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns true when the result interstitial is actually shown; the exit then waits for the
        // ad, and pendingAdExit lets onResume finish the screen afterwards.
        pendingAdExit = InterstitialAdManager.tryShowResultInterstitial(this, "it_result", "after", "after",
                new MainActivityExitListener(this));
        if (pendingAdExit) return;

        // When no MainActivity instance exists, one is started before finishing so there is a
        // screen to return to; both branches post a RatingPlaceholder event.
        if (MainActivity.getInstance() == null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new RatingPlaceholder());
            finish();
        }
        else
        {
            EventBus.getDefault().post(new RatingPlaceholder());
            super.onBackPressed();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the interstitial: the flag is reset first, then the screen leaves the same way
        // onBackPressed would, skipping the rebuild below.
        if (pendingAdExit) {
            pendingAdExit = false;
            if (MainActivity.getInstance() == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return;
        }


        // -1 from getScannedCount means no count was stored, and the header then falls back to the
        // number of listed rows.
        int scannedCount = settings.getScannedCount();

        ignoredFiles = settings.getVirusFiles();
        ignoredPackages = settings.getVirusPackages();

        // The list is rebuilt from settings on every resume, so removals saved by removeItem or
        // removeFromIgnored are reflected here.
        results.clear();
        if (ignoredFiles != null) {
            for (int i = 0; i < ignoredFiles.size(); i++)
                results.add(new VirusModel(1, ignoredFiles.get(i), getString(R.string.ignore)));
        }
        if (ignoredPackages != null) {
            for (String pkg : ignoredPackages) {


                // A missing package is not fatal: NameNotFoundException is caught inside, and the
                // row is still added without a label lookup. Any other exception drops only that
                // package.
                try {
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = getPackageManager().getPackageInfo(pkg, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    VirusAppModel virusAppModel = new VirusAppModel(1, pkg, getString(R.string.ignore));
                    virusAppModel.setPackageName(pkg);

                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        // The installed app's label becomes the row name, while packageName still
                        // holds the package that uninstall and removal use.
                        String appName = getPackageManager().getApplicationLabel(applicationInfo).toString();

                        virusAppModel.setName(appName);
                    }
                    results.add(virusAppModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (scannedCount != -1) {
            binding.scannedText.setText(getString(R.string.items_scanned, scannedCount));
            binding.scannedTextSecondary.setText(getString(R.string.items_scanned, scannedCount));
        } else {
            binding.scannedText.setText(getString(R.string.items_scanned, results.size()));
            binding.scannedTextSecondary.setText(getString(R.string.items_scanned, results.size()));
        }

        // Number of stored findings, files plus packages. Example: 2 paths and 1 package give 3,
        // which selects the findings layout below.
        int countIgnored = (ignoredFiles == null ? 0 : ignoredFiles.size()) + (ignoredPackages == null ? 0 : ignoredPackages.size());


        if (countIgnored > 0) {
            binding.virusList.setVisibility(View.VISIBLE);
            binding.functionList.setVisibility(View.GONE);
            binding.nativeAdContainer.setVisibility(View.GONE);
            binding.collapsingToolbar.setContentScrimResource(R.color.ug);
            binding.statusText.setText(getResources().getQuantityString(R.plurals.n, countIgnored, countIgnored));
            binding.statusTextSecondary.setText(getResources().getQuantityString(R.plurals.n, countIgnored, countIgnored));
            binding.toolbar.setTitle(getResources().getQuantityString(R.plurals.n, countIgnored, countIgnored));
            binding.appBar.setBackgroundResource(R.color.ca);

        } else {
            binding.functionList.setVisibility(View.VISIBLE);
            // Nothing stored: suggestions are shown, and the native ad only if ntResultEnabled.
            binding.nativeAdContainer.setVisibility(ntResultEnabled ? View.VISIBLE : View.GONE);
            binding.virusList.setVisibility(View.GONE);
            binding.collapsingToolbar.setContentScrimResource(R.color.tb);
            binding.appBar.setBackgroundResource(R.color.tb);
            binding.toolbar.setTitle(getString(R.string.protected_scan_desc));
            if(settings.getIgnoredVirusFiles().size()==0)
            {

                binding.resultHeader.setGravity( Gravity.CENTER);
                binding.resultHeader.setVisibility(View.GONE);
                binding.protectedLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.resultHeader.setGravity(Gravity.CENTER);
                binding.resultHeader.setVisibility(View.GONE);
                binding.protectedLayout.setVisibility(View.VISIBLE);
            }
        }

        adapter.notifyDataSetChanged();
        binding.functionList.setNestedScrollingEnabled(false);
        List<Function> functions = new ArrayList<>();
        // Refers to the common-package AppPreferences, not the settings field; the upgrade entry
        // is added only when isAlwaysTrue() returns false.
        if (!com.lanreno.ramoptimizer.common.AppPreferences.getInstance(this).isAlwaysTrue()) {
            functions.add(new Function().setIcon(R.drawable.li)
                    .setTitle(R.string.result_block_ads)
                    .setContent(R.string.result_block_ads_content)
                    .setActionName(R.string.upgrade)
                    .setActionStyle(R.style.h2)
                    .setResultType(ResultType.PREMIUM));
        }

        // The result type this screen was opened for. Every dashboard entry of this type, or of
        // AUTO_CLEAN (already added above), is dropped so it is not suggested twice.
        ResultType type = (ResultType) getIntent().getSerializableExtra("extra_type_result");
        functions.add(new Function(R.drawable.j3, R.string.toolkit_auto_clean, R.string.toolkit_desc_auto_clean, R.string.optimize, R.style.h2, null, ResultType.AUTO_CLEAN));

        List<Function> functions1 = DashBoardFunctions.visibleFunctions(this);

        List<Function> newList1 = new ArrayList<>();
        // Iterating backwards keeps the remaining indices valid after each removal.
        for (int i = functions1.size() - 1; i >= 0; i--) {
            Function function = functions1.get(i);
            if (function.getResultType() == type || function.getResultType() == ResultType.AUTO_CLEAN) {
                functions1.remove(i);
            }
        }
        // Up to two distinct suggestions are drawn at random, and removing the first pick from the
        // pool keeps the second draw from returning it. Example: 3 candidates leave 2 for the
        // second draw, 1 candidate yields a single suggestion and 0 yields none.
        Function function3 = pickRandomFunction(functions1);
        if (function3 != null) {
            newList1.add(function3);
            functions1.remove(function3);
        }

        Function function4 = pickRandomFunction(functions1);
        if (function4 != null)
            newList1.add(function4);
        if (!newList1.isEmpty()) {
            functions.addAll(newList1);
        }

        // An optional ad suggestion goes last; null adds nothing.
        Function suggestApp = FunctionProvider.getAdFunction();
        if (suggestApp != null) {
            functions.add(suggestApp);
        }

        // The adapter is built with the function list view and this activity as its listener, and
        // is not kept in a field.
        new FunctionAdapter(functions, this, binding.functionList);
        if(settings.getIgnoredVirusFiles().size()>0)
        {
            binding.ignoredIssuesText.setText(getString(R.string.ignore_issues, settings.getIgnoredVirusFiles().size()));
            binding.ignoredIssuesText.setVisibility(View.VISIBLE);
        } else binding.ignoredIssuesText.setVisibility(View.GONE);

        // Any rows at all override the layout chosen above, and the counts here use
        // results.size(). That can be smaller than countIgnored when the outer catch skipped a
        // package.
        if(results.size()!=0)
        {
            binding.resultHeader.setVisibility(View.VISIBLE);
            binding.protectedLayout.setVisibility(View.INVISIBLE);
            binding.functionList.setVisibility(View.GONE);
            binding.nativeAdContainer.setVisibility(View.GONE);
            binding.virusList.setVisibility(View.VISIBLE);
            binding.collapsingToolbar.setContentScrimResource(R.color.ug);
            binding.appBar.setBackgroundResource(R.color.ug);
            binding.statusText.setText(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
            binding.statusTextSecondary.setText(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
            binding.collapsingToolbar.setTitle(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
            binding.toolbar.setTitle(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
            binding.resultHeader.setGravity(Gravity.LEFT);
        }
      adapter.notifyDataSetChanged();
        // Called last because the colour depends on the function list's final visibility.
        updateStatusBar();
    }

    /**
     * Returns null for an empty list, otherwise the element at a uniform index in [0, size); a
     * size of 3 gives index 0, 1 or 2. A new Random is created on each call.
     */
    private Function pickRandomFunction(List<Function> list) {
        if (list.isEmpty()) {
            return null;
        }

        Random random = new Random();
        int randomIndex = random.nextInt(list.size());

        return list.get(randomIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActionClick(Function function) {
        // Suggestions of type ADS open an app or its store page by item id and keep this screen
        // open. Every other type opens its dashboard function and finishes this screen.
        if (function == null)
            return;

        if (function.getResultType() == ResultType.ADS) {
            AppUtils.openAppOrStore(this, function.getCiItem().getId());
            return;
        }
        DashBoardFunctions.openFunction(this, function.getResultType());
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onIgnoreClick(int position) {
        // position is captured when the dialog is built and used again when it is confirmed.
        VirusModel item = results.get(position);

        File file = new File(item.getName());
        String title = "<b>" + file.getName() + "</b>";
        title = getString(R.string.dialog_title_ignore_notice) + " " + title + "?";
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this);

        twoButtonDialog.setMessage(title, true);
        twoButtonDialog.setNegativeText(R.string.cancel);
        twoButtonDialog.setNegativeTextColor(R.color.ug);
        twoButtonDialog.setPositiveText(R.string.ignore);
        twoButtonDialog.setPositiveTextColor(R.color.ug);
        twoButtonDialog.setListener(new TwoButtonDialog.ActionListener() {
            @Override
            public void onPositive() {
                // removeFromIgnored reads results.get(position), so it must run before the row is
                // removed; saving first keeps storage and list in step.
                ignoredCount++;
                removeFromIgnored(DeepScanResultActivity.this, results.get(position));
                results.remove(position);
                adapter.notifyItemRemoved(position);
                binding.statusText.setText(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
                binding.statusTextSecondary.setText(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
                binding.collapsingToolbar.setTitle(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
                // If the last row is gone after an ignore, showAllProtected is shown, which titles
                // the toolbar with ignoredCount.
                if(results.size()==0)
                {
                    showAllProtected();
                }
                if(settings.getIgnoredVirusFiles().size()>0)
                {
                    binding.ignoredIssuesText.setText(getString(R.string.ignore_issues, settings.getIgnoredVirusFiles().size()));
                    binding.ignoredIssuesText.setVisibility(View.VISIBLE);
                } else binding.ignoredIssuesText.setVisibility(View.GONE);

                // The colour follows function list visibility, which showAllProtected may just
                // have changed.
                updateStatusBar();
            }

            @Override
            public void onNegative() {

            }
        });
        twoButtonDialog.showDialog();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResolveClick(int position) {
        VirusModel item = results.get(position);

        File file = new File(item.getName());
        String title = "<b>" + file.getName() + "</b>";
        title = getString(R.string.dialog_title_resolve_notice) + " " + title + "?";
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this);

        twoButtonDialog.setMessage(title, true);
        twoButtonDialog.setNegativeText(R.string.cancel);
        twoButtonDialog.setNegativeTextColor(R.color.ug);
        twoButtonDialog.setPositiveText(R.string.resolve);
        twoButtonDialog.setPositiveTextColor(R.color.ug);
        twoButtonDialog.setListener(new TwoButtonDialog.ActionListener() {
            @Override
            public void onPositive() {

                // Apps are not removed yet. The uninstall screen opens with request code 1, and
                // onActivityResult removes the row only after checking that the package is gone.
                if (item instanceof VirusAppModel) {
                    pendingAppModel = (VirusAppModel) item;
                    pendingAppPosition = position;

                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:" + ((VirusAppModel) item).getPackageName()));
                    startActivityForResult(intent, 1);
                } else {
                    // File
                    fileCleaner.delFile(item.getName());
                    // A file is deleted through fileCleaner.delFile and then removed from settings
                    // and the list at once.
                    removeItem(position, item);
                }
// Runs right away even for an app whose uninstall is still pending, so in that case the colour
// does not change yet.
updateStatusBar();
            }

            @Override
            public void onNegative() {

            }
        });
        twoButtonDialog.showDialog();
    }

    /**
     * Removes one finding from storage and from the list, then refreshes the counts. Storage is
     * saved before the row goes, so a later onResume rebuild does not bring it back.
     */
    private void removeItem(int position, VirusModel item) {
        if (item instanceof VirusAppModel) {
            // An uninstalled app leaves the stored findings too, or the next resume lists it again.
            HashSet<String> packages = settings.getVirusPackages();
            packages.remove(((VirusAppModel) item).getPackageName());
            settings.saveVirusPackages(packages);
        }
        // The row name is also matched against stored file paths. Searching from the end removes
        // only the last equal entry, and with no match the list is saved unchanged.
        String path = item.getName();
        List<String> ignoredFiles = settings.getVirusFiles();
        int i = ignoredFiles.size();
        while (--i >= 0) {
            if (TextUtils.equals(path, ignoredFiles.get(i))) {
                ignoredFiles.remove(i);
                break;
            }
        }
        settings.saveVirusFiles(ignoredFiles);

        results.remove(position);
        adapter.notifyItemRemoved(position);
        binding.statusText.setText(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
        binding.statusTextSecondary.setText(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
        binding.toolbar.setTitle(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
        binding.collapsingToolbar.setTitle(getResources().getQuantityString(R.plurals.n, results.size(), results.size()));
        // When the list empties with nothing ignored this session, the plain protected titles are
        // set; otherwise showAllProtected titles the toolbar with the ignored count.
        if (results.size() == 0) {
            if (ignoredCount == 0) {
                binding.appBar.setBackgroundResource(R.color.tb);
                binding.toolbar.setTitle(getString(R.string.protected_scan_desc));
                binding.collapsingToolbar.setTitle(getString(R.string.protected_scan_desc));
                showEmptyState();
            } else {
                showAllProtected();
            }
        }
    }

    /**
     * The colour comes from layout, not data: R.color.tb while the function list is visible, else
     * R.color.ug. The last argument is true outside dark mode.
     */
    private void updateStatusBar() {
        boolean showEmpty = binding.functionList.getVisibility() == View.VISIBLE;

        int colorRes = showEmpty ? R.color.tb : R.color.ug;

        AppUtils.setStatusBarColor(this, colorRes, !AppUtils.isDarkMode(this));
    }

    @SuppressLint("SetTextI18n")
    private void showAllProtected() {

        binding.appBar.setBackgroundResource(R.color.tb);
        binding.toolbar.setTitle(getResources().getQuantityString(R.plurals.n, ignoredCount, ignoredCount));
        binding.collapsingToolbar.setTitle(getString(R.string.protected_scan_desc));

        showEmptyState();
    }

    /**
     * Switches to the protected layout: suggestions, and the native ad if ntResultEnabled, replace
     * the findings list, and the ignored-issues link is hidden.
     */
    private void showEmptyState() {

        binding.virusList.setVisibility(View.GONE);
        binding.functionList.setVisibility(View.VISIBLE);
        binding.nativeAdContainer.setVisibility(ntResultEnabled ? View.VISIBLE : View.GONE);

        binding.statusText.setText(getString(R.string.protected_scan_desc));
        binding.statusTextSecondary.setText(getString(R.string.protected_scan_desc));

        binding.collapsingToolbar.setContentScrimResource(R.color.tb);

        binding.resultHeader.setGravity(Gravity.CENTER);
        binding.ignoredIssuesText.setVisibility(View.GONE);
        binding.protectedLayout.setVisibility(View.VISIBLE);
        binding.resultHeader.setVisibility(View.GONE);
    }

    /**
     * Moves a finding into the ignored lists. It is static but needs the activity for its
     * settings.
     */
    static void removeFromIgnored(DeepScanResultActivity activity, VirusModel model) {
        if (!(model instanceof VirusAppModel)) {
            // File case: the path is appended to getIgnoredVirusFiles only if it is absent, which
            // shows as count reaching the size. Example: with ignored [a, b] and path c, count is
            // 2 == size, so c is added.
            String folderPath = model.getName();
            List<String> ignoredFiles = activity.settings.getIgnoredVirusFiles();
            int count = 0;
            for (String item : ignoredFiles) {
                if (TextUtils.equals(item, folderPath)) {
                    break;
                }
                count++;
            }
            if (count == ignoredFiles.size()) {
                ignoredFiles.add(folderPath);
                PreferenceStore store = activity.settings;
                // Written as a HashSet under key_list_file_virus, so duplicates collapse and order
                // is not kept; settings is used here through its PreferenceStore type.
                store.putStringSet("key_list_file_virus", new HashSet<String>(ignoredFiles));
            }

            // The path then leaves the stored findings, so the next onResume no longer lists it.
            List<String> ignoredIssues = activity.settings.getVirusFiles();
            int i = ignoredIssues.size();
            while (--i >= 0) {
                if (TextUtils.equals(folderPath, ignoredIssues.get(i))) {
                    ignoredIssues.remove(i);
                    break;
                }
            }
            activity.settings.saveVirusFiles(ignoredIssues);
        } else {
            // App case: the package leaves the stored findings and is added through
            // addIgnoredPackage. This does not change the ignored-files count shown by the link.
            HashSet<String> ignoredPkgs = activity.settings.getVirusPackages();
            String pkgName = ((VirusAppModel) model).getPackageName();
            ignoredPkgs.remove(pkgName);
            activity.settings.addIgnoredPackage(pkgName);

            activity.settings.saveVirusPackages(ignoredPkgs);
        }
    }

    /**
     * Runs on the main thread when a PurchaseClosedEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        public void showFlashSaleWhenBackFromPremium(PurchaseClosedEvent event) {
        PurchaseHelper.showInterstitialIfEligible(this);
    }

    @Override
    protected void onDestroy() {
        // The scan service is stopped whenever this screen is destroyed, including after it
        // finishes from an action or a back press.
        stopService(new Intent(this, DeepScanService.class));
        super.onDestroy();
    }
}
