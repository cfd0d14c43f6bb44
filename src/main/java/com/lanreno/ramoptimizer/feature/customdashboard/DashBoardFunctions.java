/*
 * Builds the catalogue of dashboard Function entries, splits it by saved ResultType value strings,
 * and sends a ResultType to the screen or action that handles it. DashBoardActivity takes
 * defaultFunctions and passes it, with the saved strings, to filterSelected and filterAvailable;
 * both return lists of the same instances. visibleFunctions builds its own list, which leaves out
 * the RAM and battery entries when AppPreferences reports them done recently. openFunction logs an
 * event and then picks its branch from the type's ordinal. The list methods keep no state, and
 * each call returns a new list.
 */
package com.lanreno.ramoptimizer.feature.customdashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaldevel.gamebooster.GameBoostActivity;
import com.zaldevel.gamebooster.BoostConfig;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.PurchaseHelper;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.batterysaver.BatterySaverActivity;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferActivity;
import com.lanreno.ramoptimizer.feature.cpucooler.CpuCoolerActivity;
import com.lanreno.ramoptimizer.feature.deepcleaner.DeepCleanActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.AutoCleanSettingsActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerNowActivity;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkDeleteService;
import com.lanreno.ramoptimizer.feature.media.MediaManagerActivity;
import com.lanreno.ramoptimizer.feature.photooptimize.PhotoOptimizeActivity;
import com.lanreno.ramoptimizer.feature.rabitram.RabbitRamActivity;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.socialcleaner.SocialCleanerActivity;
import com.lanreno.ramoptimizer.libsimpl.AppManagerActivity;
import com.lanreno.ramoptimizer.security.ui.deepscan.DeepScanActivity;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.AutoStartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ConfirmDialog;
import unnamed.StorageAccessHelper;
import unnamed.StringBuilders;

public class DashBoardFunctions {
    /**
     * Each call builds new Function instances: twelve entries in a fixed order. That order is the
     * order of the available list in the editor.
     */
    public static List<Function> defaultFunctions() {
        List<Function> list = new ArrayList<>();
        // Every entry shares R.string.optimize, R.style.h2 and a null sixth argument; only the
        // icon, title, description and type differ.
        list.add(new Function(R.drawable.ij, R.string.home_rabbit_ram,
                R.string.result_rabbit_ram_desc, R.string.optimize,
                R.style.h2, null, ResultType.RAM));
        list.add(new Function(R.drawable.ik, R.string.smart_battery,
                R.string.battery_power_description, R.string.optimize,
                R.style.h2, null, ResultType.BATTERY));
        list.add(new Function(R.drawable.i6, R.string.deep_cleaner_title,
                R.string.deep_cleaner_desc, R.string.optimize,
                R.style.h2, null, ResultType.DEEP_CLEAN));
        list.add(new Function(R.drawable.i3, R.string.antivirus,
                R.string.antivirus_desc, R.string.optimize,
                R.style.h2, null, ResultType.ANTIVIRUS));

        list.add(new Function(R.drawable.j3, R.string.toolkit_auto_clean,
                R.string.toolkit_desc_auto_clean, R.string.optimize,
                R.style.h2, null, ResultType.AUTO_CLEAN));
        list.add(new Function(R.drawable.kl, R.string.toolkit_photo_opt,
                R.string.toolkit_desc_photo_opt, R.string.optimize,
                R.style.h2, null, ResultType.PHOTO_OPTIMIZE));
        list.add(new Function(R.drawable.l_, R.string.home_app_manager,
                R.string.toolkit_desc_app_manager, R.string.optimize,
                R.style.h2, null, ResultType.APP_MANAGER));
        list.add(new Function(R.drawable.le, R.string.toolkit_media_manager,
                R.string.toolkit_desc_media_manager, R.string.optimize,
                R.style.h2, null, ResultType.MEDIA_MANAGER));

        list.add(new Function(R.drawable.lg, R.string.toolkit_social_clean,
                R.string.toolkit_desc_social_clean, R.string.optimize,
                R.style.h2, null, ResultType.SOCIAL_CLEAN));
        list.add(new Function(R.drawable.lb, R.string.toolkit_cloud_transf,
                R.string.toolkit_desc_cloud_transf, R.string.optimize,
                R.style.h2, null, ResultType.CLOUD_TRANSFER));

        list.add(new Function(R.drawable.ld, R.string.toolkit_game_booster,
                R.string.toolkit_desc_game_booster, R.string.optimize,
                R.style.h2, null, ResultType.GAME_BOOSTER));
        list.add(new Function(R.drawable.ic_cpu_cooler, R.string.cpu_cooler,
                R.string.toolkit_desc_cpu_cooler, R.string.optimize,
                R.style.h2, null, ResultType.CPU));
        return list;
    }


    /**
     * Reads both recency flags on every call, so the result has ten to twelve entries. RAM is
     * added only when isBoostedRecently is false, and battery only when isBatteryOptimizedRecently
     * is false. The other ten always follow in catalogue order. The battery entry here uses
     * result_smart_battery_desc rather than battery_power_description.
     */
    public static List<Function> visibleFunctions(Context hostActivity) {
        List<Function> functionsList = new ArrayList<>();
        if (!AppPreferences.getInstance(hostActivity).isBoostedRecently()) {
        // The recency flags are read through getInstance(hostActivity), unlike the cached instance
        // that openFunction uses.
        functionsList.add(new Function(
                R.drawable.ij,
                R.string.home_rabbit_ram,
                R.string.result_rabbit_ram_desc,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.RAM));


        }

        if (!AppPreferences.getInstance(hostActivity).isBatteryOptimizedRecently()) {
            functionsList.add(new Function(
                    R.drawable.ik,
                    R.string.smart_battery,
                    R.string.result_smart_battery_desc,
                    R.string.optimize,
                    R.style.h2,
                    null,
                    ResultType.BATTERY));

        }


        functionsList.add(new Function(
                R.drawable.i6,
                R.string.deep_cleaner_title,
                R.string.deep_cleaner_desc,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.DEEP_CLEAN));

        functionsList.add(new Function(
                R.drawable.i3,
                R.string.antivirus,
                R.string.antivirus_desc,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.ANTIVIRUS));




        functionsList.add(new Function(
                R.drawable.j3,
                R.string.toolkit_auto_clean,
                R.string.toolkit_desc_auto_clean,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.AUTO_CLEAN));





        functionsList.add(new Function(
                R.drawable.kl,
                R.string.toolkit_photo_opt,
                R.string.toolkit_desc_photo_opt,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.PHOTO_OPTIMIZE));


        functionsList.add(new Function(
                R.drawable.l_,
                R.string.home_app_manager,
                R.string.toolkit_desc_app_manager,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.APP_MANAGER));

        functionsList.add(new Function(
                R.drawable.le,
                R.string.toolkit_media_manager,
                R.string.toolkit_desc_media_manager,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.MEDIA_MANAGER));


        functionsList.add(new Function(
                R.drawable.lg,
                R.string.toolkit_social_clean,
                R.string.toolkit_desc_social_clean,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.SOCIAL_CLEAN));

        functionsList.add(new Function(
                R.drawable.lb,
                R.string.toolkit_cloud_transf,
                R.string.toolkit_desc_cloud_transf,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.CLOUD_TRANSFER));



        functionsList.add(new Function(
                R.drawable.ld,
                R.string.toolkit_game_booster,
                R.string.toolkit_desc_game_booster,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.GAME_BOOSTER));

        functionsList.add(new Function(
                R.drawable.ic_cpu_cooler,
                R.string.cpu_cooler,
                R.string.toolkit_desc_cpu_cooler,
                R.string.optimize,
                R.style.h2,
                null,
                ResultType.CPU));

        return functionsList;
    }

    /**
     * Walks the saved strings in order and, for each one, adds the first catalogue entry whose
     * type value equals it, so the output follows the saved order. For example, saved values of
     * CPU then RAM give the CPU entry then the RAM entry. Strings with no match are skipped, and a
     * repeated string adds the same entry twice. An empty list gives an empty result; list must
     * not be null because size() is called on it.
     */
    public static List<Function> filterSelected(List<Function> none, List<String> list) {
        List<Function> functionsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String type = list.get(i);
            for (Function f : none) {
                // TextUtils.equals treats two nulls as equal, so a null saved string would match
                // an entry whose value is null.
                if (TextUtils.equals(type, f.getResultType().getValue())) {
                    functionsList.add(f);
                    break;
                }
            }

        }
        return functionsList;
    }
    /**
     * Keeps catalogue order and adds each entry whose type value is not in list; an empty list
     * returns every entry.
     */
    public static List<Function> filterAvailable(List<Function> none, List<String> list) {
        List<Function> functionsList = new ArrayList<>();
        for (Function f : none) {
            // contains compares the strings with equals, so matching is exact and case-sensitive.
            if (!list.contains(f.getResultType().getValue())) {
                functionsList.add(f);
            }
        }
        return functionsList;
    }

    /**
     * Returns false only when a permission request or a confirm dialog is left pending. Every
     * other path returns true, even paths that start nothing, such as the default branch or a null
     * context in the cloud transfer case.
     */
    public static boolean openFunction(Context context, ResultType resultType) {
        // The event is logged before any checks, so it is recorded even when a permission request
        // or a dialog stops the open.
        EventTracker.getInstance().logEvent(StringBuilders.newBuilder("h_").append(resultType.getValue()).toString());
        AppPreferences preferences = AppPreferences.getCachedInstance();
        // Cases are ResultType ordinals
        switch (resultType.ordinal()) {
            case 7: {
                // Without storage access, the request is made and false is returned, so the app
                // manager opens only on a later call once access is held.
                if (!StorageAccessHelper.hasPermission()) {
                    StorageAccessHelper.requestPermission();
                    return false;
                } else {
                    AppManagerActivity.open(context);
                }
                break;
            }
            case 8:
                // isAlwaysTrue decides between starting the screen at once and asking first. The
                // dialog path returns false right away because confirmation happens later, in the
                // callback.
                if (preferences.isAlwaysTrue()) {
                    StringBuilders.startActivity(context, PhotoOptimizeActivity.class);
                    return true;
                } else {
                    new ConfirmDialog(context, new ConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            // Confirm starts the screen with a plain Intent; cancel leaves the
                            // user where they are.
                            context.startActivity(new Intent(context, PhotoOptimizeActivity.class));
                        }

                        @Override
                        public void onCancel() {

                        }

                    }).show();
                }

                return false;
            case 10:
                // A null context skips the start but still falls through to return true.
                if (context == null) {
                    break;
                }
                StringBuilders.startActivity(context, CloudTransferActivity.class);
                break;
            case 9:
                // This branch and the battery, deep clean, deep scan, social, CPU cooler and RAM
                // branches only start a screen through StringBuilders.startActivity, with no
                // checks, and return true.
                StringBuilders.startActivity(context, MediaManagerActivity.class);
                break;

            case 6:
                // Same split as the photo branch. AutoCleanSettingsActivity.start needs an
                // Activity: the direct path checks for one and returns true even when the context
                // is not one, while the dialog path casts on confirm.
                if (preferences.isAlwaysTrue()) {
                    if (context instanceof Activity){
                        AutoCleanSettingsActivity.start((Activity) context);
                    }
                    return true;
                } else {
                    new ConfirmDialog(context, new ConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            // Runs only if the user confirms; cancel does nothing.
                            AutoCleanSettingsActivity.start((Activity) context);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }
                return false;
            case 3: {
                StringBuilders.startActivity(context, BatterySaverActivity.class);
                break;
            }
            case 11: {
                StringBuilders.startActivity(context, DeepCleanActivity.class);
                break;
            }
            case 14: {
                // The null check makes the call fail fast when BoostConfig.getInstance returns
                // null, before the screen starts. FLAG_ACTIVITY_NEW_TASK allows the start from a
                // non-Activity context.
                Objects.requireNonNull(BoostConfig.getInstance(context));
                context.startActivity(new Intent(context, GameBoostActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case 13:
                StringBuilders.startActivity(context, DeepScanActivity.class);
                break;
            case 4: {
                StringBuilders.startActivity(context, SocialCleanerActivity.class);
                break;
            }
            case 5:
                // Starts no screen itself; what happens next is left to PurchaseHelper.
                PurchaseHelper.launchPurchaseIfNeeded(context);
                break;
            case 0:
                StringBuilders.startActivity(context, CpuCoolerActivity.class);
                break;
            case 1: {
                StringBuilders.startActivity(context, RabbitRamActivity.class);
                break;
            }
            case 2: {
                // There are three outcomes. Within 30 minutes of a clean, openSolved runs. With the delete
                // service running and an Activity context, the cleaning-now screen opens.
                // Everything else, including a non-Activity context while the service runs, goes
                // to open.
                if (preferences.isJunkOptimizedRecently()) {
                    JunkCleanerActivity.openSolved(context);
                } else if (AutoStartUtils.isServiceRunning(context, JunkDeleteService.class) && context instanceof Activity){
                    JunkCleanerNowActivity.start((Activity) context);
                } else {
                    JunkCleanerActivity.open(context);
                }
            }
            break;
            // Ordinals with no case, such as 12, do nothing and return true.
            default: {
                break;
            }
        }
        // Reached by every branch that breaks instead of returning.
        return true;
    }
}
