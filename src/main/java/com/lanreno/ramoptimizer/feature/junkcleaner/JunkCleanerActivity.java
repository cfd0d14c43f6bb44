/*
 * Runs a junk scan, shows the junk it finds as collapsible groups that the user can partly
 * deselect, and then passes the chosen package names and paths to JunkCleanerNowActivity.
 * initViews connects the adapter and scan callbacks and starts the scan. Results are posted
 * through the handler. onScanFinished fills topItems with one header per group and groupItems with
 * each group's children, sorted by JunkItemSizeComparator. Adapter callbacks update the check
 * marks, and updateTotals keeps excludedItems and totalJunkSize in step, so the size shown is the
 * scanned total minus the unchecked items. Back and Ignore branch on first-open state and on an
 * interstitial.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.AppModel;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.ItemAllModel;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.JunkData;
import com.lanreno.ramoptimizer.feature.onboarding.Onboarding3Activity;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.utils.EventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppSolvingManager;
import unnamed.BaseActivity3;
import unnamed.InterstitialAdManager;
import unnamed.JunkCleanAdapter;
import unnamed.JunkCleanerBinding;
import unnamed.SizeFormatter;

@SuppressLint("NonConstantResourceId")
public class JunkCleanerActivity extends BaseActivity3<JunkCleanerBinding> implements View.OnClickListener {

    /**
     * The list handed to the adapter; it holds one header per scanned group, and the adapter
     * inserts or removes children when a group is expanded or collapsed.
     */
    private final List<ItemAllModel> topItems = new ArrayList<>();
    /**
     * Rebuilt on every clean click from groupItems minus excludedItems.
     */
    private final List<ItemAllModel> selectedItems = new ArrayList<>();

    /**
     * Children of each group type, sorted when filled; groups without children map to an empty
     * list.
     */
    private final HashMap<JcGroupType, List<ItemAllModel>> groupItems = new HashMap<>();
    /**
     * Unchecked children of each type; updateTotals subtracts their sizes from the scanned total.
     */
    private final HashMap<JcGroupType, List<ItemAllModel>> excludedItems = new HashMap<>();
    private JunkCleanAdapter adapter;
    private Handler handler;
    /**
     * When cleared by setMoveToBack, back moves the task to the background instead of finishing.
     */
    private boolean moveToBackOnExit = true;
    /**
     * Total child count across all groups; updateTotals compares it with the excluded count before
     * disabling the clean button.
     */
    private int itemCount = 0;

    /**
     * Remaining size after exclusions; equals the scanned total until something is unchecked.
     */
    private long totalJunkSize;
    /**
     * True while an interstitial shown on back still owns the finish; onResume finishes the
     * activity if it is still set.
     */
    private boolean pendingFinish;

    /**
     * The extra makes initViews play only the result animation, with no scan.
     */
    public static void openSolved(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, JunkCleanerActivity.class);
        intent.putExtra("extra_solved", true);
        context.startActivity(intent);
    }

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, JunkCleanerActivity.class);
        // NEW_TASK lets callers that are not activities start the screen; CLEAR_TOP removes
        // activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected JunkCleanerBinding getBinding() {
        return JunkCleanerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusColor();

        Intent intent = getIntent();
        // The solved path returns before the toolbar, handler and adapter are set up, which works
        // only because no scan is started, so no callback that uses them can run.
        if (intent.getBooleanExtra("extra_solved", false)) {
            binding.scanView.playResultAnimation(
                    this,
                    getString(R.string.all_congratulation),
                    getString(R.string.junk_notjunk)
            );
            return;
        }
        setSupportActionBar(binding.toolbar);

        binding.toolbarLayout.getRoot().setBackgroundColor(getResources().getColor(R.color.ug));
        // A mutable int starting at -1, shared with the offset listener.
        final AtomicInteger lastOffset = new AtomicInteger(-1);
        binding.appBarLayout.addOnOffsetChangedListener(new JunkCleanerOffsetListener(this, lastOffset));

        binding.toolbarLayout.titleView.setText(R.string.junk_title_toolbar);
        binding.toolbarLayout.titleView.setTextColor(getResources().getColor(R.color.wp));
        binding.toolbarLayout.backButton.setIcon(R.drawable.j2);
        binding.toolbarLayout.backButton.setOnClickListener(new JunkCleanerBackClickListener(this));

        binding.btnClean.setOnClickListener(this);
        binding.btnIgnore.setOnClickListener(this);
        binding.collapsingToolbar.setTitle(getString(R.string.junk_title_toolbar));

        // postResults relies on this handler; it exists only on the scanning path.
        handler = new Handler();

        // The adapter receives topItems itself, so later edits to that list show after a notify.
        adapter = JunkCleanAdapter.create(topItems, this, binding.recyclerView);
        adapter.setListener(new JunkCleanAdapter.JunkSelectionListener() {
            @Override
            public void onSelectionChanged(ItemAllModel itemAllModel, Integer checkedCount) {
                JunkCleanerActivity.updateGroupCheck(JunkCleanerActivity.this, itemAllModel, checkedCount);
            }

            @Override
            public void onGroupCheckChanged(ItemAllModel itemAllModel, int expandedGroup, JcGroupType jcGroupType, boolean check) {
                JunkCleanerActivity.setItemChecked(JunkCleanerActivity.this, itemAllModel, jcGroupType, check);
            }

            @Override
            public void onGroupExpandChanged(int expandedGroup, JcGroupType jcGroupType, boolean expanded) {
                JunkCleanerActivity.setGroupChecked(JunkCleanerActivity.this, expandedGroup, jcGroupType, expanded);
            }
        });

        binding.scanView.setCallback(new JunkCleanerScanView.ScanCallback() {
            @Override
            public void onEmpty(String totalSize) {
                binding.scanView.showCleanAnimation(
                        JunkCleanerActivity.this,
                        getString(R.string.all_congratulation),
                        getString(R.string.junk_notjunk)
                );
                // An empty scan also records junk as optimized in preferences.
                AppPreferences.getInstance(JunkCleanerActivity.this).markJunkOptimized();
            }

            @Override
            public void onResult(List<JcGroupItem> models) {
                // The results are handed to the handler instead of being built inside the scan
                // callback.
                JunkCleanerActivity.postResults(JunkCleanerActivity.this, models);
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(JunkCleanerActivity.this, getString(R.string.junk_error_scan), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        binding.scanView.startScan();
    }

    public void onScanFinished(List<JcGroupItem> models) {
        binding.scanView.setVisibility(View.GONE);
        // The view leaves the layout, but binding.scanView still holds it, and its totalSize is
        // read below, in updateTotals and in onClick.
        binding.rootLayout.removeView(binding.scanView);
        setStatusColor(R.color.ug);

        // With null or empty results the lists stay empty, but the content and clean button are
        // still shown.
        if (models != null && !models.isEmpty()) {
            topItems.clear();
            for (JcGroupItem group : models) {
                ArrayList<ItemAllModel> txs = new ArrayList<>();
                // Headers are created with 456 and children with 789, the same codes updateTotals
                // uses for whole-group and single-item changes.
                ItemAllModel item = ItemAllModel.init(
                        group.title,
                        group.size,
                        group.type,
                        null,
                        group.childItems == null || group.childItems.isEmpty(),
                        456
                );
                topItems.add(item);
                adapter.groupHeaders.put(group.type, item);

                if (group.childItems != null && !group.childItems.isEmpty()) {
                    for (int i = 0; i < group.childItems.size(); i++) {
                        txs.add(ItemAllModel.init(
                                AppModel.init(group.childItems.get(i)),
                                789,
                                group.type
                        ));
                    }
                    // Added for each group, so itemCount matches the number of children across all
                    // groups.
                    itemCount += txs.size();
                    Collections.sort(txs, new JunkItemSizeComparator());
                    groupItems.put(group.type, txs);
                } else {
                    // Groups without children still become keys, so the clean click does not treat
                    // a finished scan as empty.
                    groupItems.put(group.type, new ArrayList<>());
                }
            }

            adapter.setTotalSize(binding.scanView.totalSize);

            // Starting at the full total makes cleanAll true until the first exclusion.
            totalJunkSize = binding.scanView.totalSize;
            binding.totalSizeBinding.tvTotalSize.setText(SizeFormatter.formatSize(this, totalJunkSize));
            adapter.notifyDataSetChanged();
        }

        binding.contentView.setVisibility(View.VISIBLE);
        binding.btnClean.setVisibility(View.VISIBLE);

        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.t);
        binding.btnClean.setAnimation(slideUp);

        // The Ignore button appears only on first open, while isFirstOpenAppV2 is false.
        if (!AppPreferences.getInstance(JunkCleanerActivity.this).isFirstOpenAppV2()) {
            binding.btnIgnore.setVisibility(View.VISIBLE);
        }

        com.github.florent37.viewanimator.AnimationBuilder fadeIn =
                com.github.florent37.viewanimator.ViewAnimator.animate(new View[]{binding.contentView, binding.btnClean});
        fadeIn.property("alpha", 0f, 1f);
        fadeIn.duration(333L);
        fadeIn.start();
    }

    /**
     * Sets the flag and then runs the back logic immediately.
     */
    public void setMoveToBack(boolean moveToBack) {
        this.moveToBackOnExit = moveToBack;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On first open, back behaves like the Ignore button: it marks first open done and goes to
        // MainActivity.
        if (!AppPreferences.getInstance(this).isFirstOpenAppV2()) {
            EventTracker.getInstance().logEvent("ignore");
            AppPreferences.getInstance(this).setFirstOpenAppV2(true);
            AppPreferences.getInstance(this).setResultFirst(false);
            MainActivity.open(this);
            finish();
            return;
        }

        if (!moveToBackOnExit) {
            // With false, moveTaskToBack moves the task only if this activity is the task's root;
            // the activity is not finished.
            moveTaskToBack(moveToBackOnExit);
            return;
        }

        if (!AppPreferences.getInstance(this).isFirstOpenAppV2()) {
            EventTracker.getInstance().logEvent("back");
            Intent onboarding = new Intent(JunkCleanerActivity.this, Onboarding3Activity.class);
            startActivity(onboarding);
            overridePendingTransition(R.anim.as, R.anim.at);
            finish();
            return;
        }

        EventTracker.getInstance().logEvent("h_back_junk");
        // A true return leaves finishing to the callback, backed up by onResume; on false the
        // rating event is posted and the activity finishes at once.
        pendingFinish = InterstitialAdManager.instance.tryShowHomeInterstitial(
                this,
                "it_junk_cleanner",
                "after",
                "after",
                this::finish
        );

        if (!pendingFinish) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RatingPlaceholder());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ignore:
                EventTracker.getInstance().logEvent("ignore");
                AppPreferences.getInstance(this).setFirstOpenAppV2(true);
                AppPreferences.getInstance(this).setResultFirst(false);
                MainActivity.open(this);
                finish();
                break;
            case R.id.bt_clean_now:
                boolean isFirstOpen = !AppPreferences.getInstance(this).isFirstOpenAppV2();
                EventTracker.getInstance().logEvent(isFirstOpen ? "clean_now" : "h_cleaner_now");
                ArrayList<String> pkgs = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();
                selectedItems.clear();

                Set<JcGroupType> types = groupItems.keySet();
                // No keys means onScanFinished never built any groups, so there is nothing to hand
                // over.
                if (types.isEmpty()) {
                    finish();
                    return;
                }

                // Selection is every child minus the excluded ones; removeAll matches by equals,
                // and the excluded lists hold the same objects. For example, a group with 4
                // children and 1 unchecked yields 3.
                for (JcGroupType type : types) {
                    List<ItemAllModel> models = groupItems.get(type);
                    if (models != null && !models.isEmpty()) {
                        selectedItems.addAll(models);
                    }
                }

                for (List<ItemAllModel> list : excludedItems.values()) {
                    selectedItems.removeAll(list);
                }

                // Each item adds its package name, its own path and its cache paths, skipping
                // empty values, so pkgs and paths need not line up with the items.
                for (ItemAllModel item : selectedItems) {
                    if (item == null) continue;
                    JcChildItem junkChild = item.getAppModel().getJunkChildItem();
                    if (junkChild == null) continue;
                    if (!TextUtils.isEmpty(junkChild.packageName)) {
                        pkgs.add(junkChild.packageName);
                    }
                    if (!TextUtils.isEmpty(junkChild.abosolutePath)) {
                        paths.add(junkChild.abosolutePath);
                    }
                    if (junkChild.cachePaths != null && !junkChild.cachePaths.isEmpty()) {
                        paths.addAll(junkChild.cachePaths);
                    }
                }

                // Passes the displayed size text, which updateTotals has already reduced.
                String totalText = binding.totalSizeBinding.tvTotalSize.getText().toString();
                JunkData junkData = new JunkData(pkgs, paths);
                AppSolvingManager.getInstance().setJunkData(junkData);
                String message = getString(R.string.all_congratulation);
                // For example, a 500 MB scan with nothing excluded gives true; unchecking a 20 MB
                // item leaves 480 against 500, giving false.
                boolean cleanAll = totalJunkSize == binding.scanView.totalSize;

                Intent intent = new Intent(JunkCleanerActivity.this, JunkCleanerNowActivity.class);
                intent.putExtra("extra_number_result", totalText);
                intent.putExtra("extra_message", message);
                intent.putExtra("extra_clean_all", cleanAll);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before finishing, so the activity is finished only once.
        if (pendingFinish) {
            pendingFinish = false;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (binding != null) {
            // Stops the slide-up animation set in onScanFinished; the null check covers a stop
            // before the binding exists.
            binding.btnClean.clearAnimation();
        }
    }

    // eventType 789: a single item was toggled; 456: a whole group was toggled.
    // Unchecked items are kept in excludedItems and subtracted from the scanned total.
    private void updateTotals(ItemAllModel item, JcGroupType type, boolean isChecked, int eventType) {
        // Created on first use for a type and stored back below, so a new list is kept.
        List<ItemAllModel> excluded = excludedItems.get(type);
        if (excluded == null) {
            excluded = new ArrayList<>();
        }

        // Re-checking removes one matching entry; unchecking appends the item.
        if (eventType == 789) {
            if (isChecked) {
                excluded.remove(item);
            } else {
                excluded.add(item);
            }
        }

        // Checking the group clears its exclusions; unchecking copies its entire child list, or
        // nothing if the type has no list.
        if (eventType == 456) {
            if (isChecked) {
                excluded.clear();
            } else {
                List<ItemAllModel> group = groupItems.get(type);
                excluded.clear();
                excluded.addAll(group == null ? new ArrayList<>() : group);
            }
        }

        excludedItems.put(type, excluded);

        // Recomputed over all types on every call. For example, a 300 MB scan with 40 MB and 10 MB
        // unchecked in one group and nothing in the others leaves 250 MB, which is shown and
        // stored in totalJunkSize.
        long totalExcludedSize = 0L;
        int itemExcludeCount = 0;

        for (JcGroupType excludeType : excludedItems.keySet()) {
            List<ItemAllModel> items = excludedItems.get(excludeType);
            if (items == null || items.isEmpty()) {
                continue;
            }
            itemExcludeCount += items.size();
            for (ItemAllModel value : items) {
                totalExcludedSize += value.getAppModel().getJunkChildItem().size;
            }
        }

        long remainingJunkSize = binding.scanView.totalSize - totalExcludedSize;
        totalJunkSize = remainingJunkSize;
        binding.totalSizeBinding.tvTotalSize.setText(SizeFormatter.formatSize(this, remainingJunkSize));

        // The button is disabled only when nothing remains and every child is excluded; if either
        // condition fails, it stays active.
        if (remainingJunkSize <= 0 && itemCount == itemExcludeCount) {
            binding.btnClean.setClickable(false);
            binding.btnClean.setAlpha(0.5f);
        } else {
            binding.btnClean.setClickable(true);
            binding.btnClean.setAlpha(1.0f);
        }
    }

    /**
     * Called for a group-header check. isExtend picks between the adapter's setItemsChecked and
     * setting each child's flag directly, and both paths record a whole-group change. Exceptions,
     * including the NullPointerException from requireNonNull when the type has no list, are
     * printed and swallowed, so the callback returns normally.
     */
    static void setItemChecked(JunkCleanerActivity activity, ItemAllModel itemModel, JcGroupType groupType, boolean isChecked) {
        try {
            if (itemModel.isExtend()) {
                activity.adapter.setItemsChecked(
                        Objects.requireNonNull(activity.groupItems.get(groupType)),
                        itemModel,
                        isChecked
                );
                activity.updateTotals(itemModel, groupType, isChecked, 456);
            } else {
                // Sets every child's flag, stores a new list holding the same objects, and
                // refreshes the whole adapter.
                ArrayList<ItemAllModel> updatedItems = new ArrayList<>();
                for (ItemAllModel item : activity.groupItems.get(groupType)) {
                    item.getAppModel().setCheck(isChecked);
                    updatedItems.add(item);
                }
                activity.groupItems.put(groupType, updatedItems);
                activity.updateTotals(itemModel, groupType, isChecked, 456);
                activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Called after a single child toggles, with the group's checked count. Nothing happens unless
     * the group has children, a header exists and the count is non-null.
     */
    static void updateGroupCheck(JunkCleanerActivity activity, ItemAllModel item, Integer checkedCount) {
        JcGroupType type = item.getJunkGroupType();
        List<ItemAllModel> items = activity.groupItems.get(type);
        ItemAllModel groupHeader = activity.adapter.groupHeaders.get(type);

        if (items != null && checkedCount != null && !items.isEmpty() && groupHeader != null) {
            int groupIndex = activity.topItems.indexOf(groupHeader);
            // For example, with 5 children a count of 5 gives EQUAL and a checked header, 3 gives
            // SMALL, and 0 gives ZERO; in the last two cases the header is unchecked.
            boolean isAllChecked = items.size() == checkedCount;

            groupHeader.setCheck(isAllChecked);

            if (items.size() == checkedCount) {
                groupHeader.setIsCheckType(ItemAllModel.IsCheckType.EQUAL);
            }
            if (items.size() > checkedCount && checkedCount > 0) {
                groupHeader.setIsCheckType(ItemAllModel.IsCheckType.SMALL);
            }
            if (checkedCount == 0) {
                groupHeader.setIsCheckType(ItemAllModel.IsCheckType.ZERO);
            }

            activity.topItems.set(groupIndex, groupHeader);
            activity.adapter.notifyDataSetChanged();
            // Passes the toggled item's current flag, so updateTotals adds it to or removes it
            // from the exclusions.
            activity.updateTotals(item, type, item.getAppModel().isCheck(), 789);
        }
    }

    /**
     * Despite its name, this expands or collapses a group: it inserts the type's children at
     * groupIndex or removes them. Any exception is printed and swallowed.
     */
    static void setGroupChecked(JunkCleanerActivity activity, int groupIndex, JcGroupType type, boolean isExpanded) {
        try {
            if (isExpanded) {
                activity.adapter.addItems(
                        activity.groupItems.get(type),
                        groupIndex
                );
            } else {
                activity.adapter.removeItems(
                        activity.groupItems.get(type),
                        groupIndex
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void postResults(JunkCleanerActivity activity, List<JcGroupItem> models) {
        // Defers the runnable to the handler created in initViews; the callback that calls this
        // exists only on the scanning path, where that handler is set.
        activity.handler.post(new JunkListFadeOutRunnable(activity, models));
    }
}
