/*
 * Turns the scan result into one deletion request. Each group's children become size-sorted
 * ItemAllModel lists, keyed by group type. The lists are flattened, and each child's package name,
 * own path and cache paths are collected. These are stored as JunkData in AppSolvingManager and
 * handed to a JunkCleanTask, which reports completion to an AutoCleanNotifier.
 */
package com.lanreno.ramoptimizer.service.alarm.autoclean;

import android.text.TextUtils;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcCacheSubItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkItemSizeComparator;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.AppModel;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.ItemAllModel;
import com.lanreno.ramoptimizer.feature.junkcleaner.model.JunkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.JunkCleanTask;
import unnamed.JunkScanCallback;

/**
 * Handles JunkScanner callbacks for an auto-clean run. Only onScanComplete acts: it feeds every
 * found package and path into one JunkCleanTask, with no user selection.
 */
class AutoCleanScanListener extends JunkScanCallback {


    @Override
    public void onStart() {

    }

    @Override
    public void onScanProgress(int progress) {

    }

    @Override
    public void onPathChanged(String path) {

    }

    @Override
    public void onCacheTitle(JcCacheSubItem childItem, String groupTitle) {

    }

    @Override
    public void onScanComplete(List<JcGroupItem> groups) {
        // Stays null when groups is null or empty, and the method then returns without cleaning
        // anything.
        Map<JcGroupType, List<ItemAllModel>> resultMap = null;
        // wrap each group's children into ItemAllModels, sorted and keyed by group type
        if (groups != null && !groups.isEmpty()) {
            Map<JcGroupType, List<ItemAllModel>> resultTempMap = new HashMap<>();

            List<ItemAllModel> childListTemp;
            for (JcGroupItem groupItem : groups) {
                // The boolean argument is true exactly when the group has no children.
                ItemAllModel groupModel = ItemAllModel.init(groupItem.title, groupItem.size,
                        groupItem.type, null,
                        !(null != groupItem.childItems && !groupItem.childItems.isEmpty()), 456);

                childListTemp = new ArrayList<>();
                if (null != groupItem.childItems && !groupItem.childItems.isEmpty()) {
                    for (int i = 0; i < groupItem.childItems.size(); i++) {
                        // Each JcChildItem is wrapped in an AppModel and then in an ItemAllModel
                        // tagged with its group's type.
                        ItemAllModel childTemp = ItemAllModel.init(
                                AppModel.init(groupItem.childItems.get(i)), 789, groupItem.type);
                        childListTemp.add(childTemp);
                    }
                    // Sorting only orders items within one group. Across groups, the order follows
                    // HashMap iteration over the keys.
                    Collections.sort(childListTemp, new JunkItemSizeComparator());
                    // If two groups share a type, the later group's list replaces the earlier one
                    // in the map.
                    resultTempMap.put(groupItem.type, childListTemp);
                } else {
                    // Childless groups get an empty list, so flattening adds nothing for them.
                    resultTempMap.put(groupItem.type, new ArrayList<>());
                }
            }

            resultMap = resultTempMap;
        }

        if (resultMap == null) {
            return;
        }

        ArrayList<String> listPackageName = new ArrayList<>();
        ArrayList<String> listPath = new ArrayList<>();

        List<ItemAllModel> temp = new ArrayList<>();
        Set<JcGroupType> setKey = resultMap.keySet();
        if (!setKey.isEmpty()) {
            for (JcGroupType key : setKey) {
                List<ItemAllModel> currentList = resultMap.get(key);
                if (currentList != null && !currentList.isEmpty()) {
                    temp.addAll(currentList);
                }
            }

            for (ItemAllModel model : temp) {
                if (model == null) {
                    continue;
                }

                // Models whose AppModel holds no JcChildItem add nothing.
                JcChildItem childItem = model.getAppModel().getJunkChildItem();
                if (childItem == null) {
                    continue;
                }

                // Package names and paths are collected independently, and duplicates are kept.
                // For example, a child with package "p", an empty abosolutePath and cachePaths
                // [c1, c2] adds "p" to the packages and c1, c2 to the paths.
                if (!TextUtils.isEmpty(childItem.packageName)) {
                    listPackageName.add(childItem.packageName);
                }
                if (!TextUtils.isEmpty(childItem.abosolutePath)) {
                    listPath.add(childItem.abosolutePath);
                }

                if (null != childItem.cachePaths && !childItem.cachePaths.isEmpty()) {
                    listPath.addAll(childItem.cachePaths);
                }
            }

            JunkData itemToDelete = new JunkData(listPackageName, listPath);

            // The data is stored in the AppSolvingManager singleton and then read back, so the
            // task receives whatever the singleton holds at that moment.
            AppSolvingManager.getInstance().setJunkData(itemToDelete);

            JunkCleanTask cleanTask = new JunkCleanTask();

            JunkData junkDa = AppSolvingManager.getInstance().getJunkData();

            // Paths come before package names here, the reverse of the JunkData constructor's
            // argument order.
            cleanTask.init(receiver.context, junkDa.getJunkPaths(), junkDa.getPackageNames(),
                    new AutoCleanNotifier(receiver));

            // The notifier shares this receiver, so its onFinished reads the same context the scan
            // used.
            cleanTask.start2();
        }

    }

    @Override
    public void onCacheDone() {
    }

    @Override
    public void onCacheItemScanned(JcCacheSubItem childItem) {

    }

    @Override
    public void onCacheItemFound(JcCacheSubItem childItem) {

    }

    @Override
    public void onChildSize(JcChildItem childItem, long size) {

    }

    @Override
    public void onAppScanned(AppInfo appInfo) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onGroupSizes(List<JcGroupItem> groups) {
    }

    /**
     * Used only to reach the receiver's context when the scan completes.
     */
    final AutoCleanAlarmReceiver receiver;

    AutoCleanScanListener(AutoCleanAlarmReceiver receiver) {
        super();

        this.receiver = receiver;
    }
}
