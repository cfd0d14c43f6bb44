/*
 * Keeps the app's settings, flags, timestamps and cached sizes in one private SharedPreferences
 * file, reached through a single lazily created instance. Each accessor reads or writes one key
 * with a fixed default. Every write goes through apply(). Several values work in pairs: a mark
 * method stores System.currentTimeMillis(), and a matching is...Recently method checks that time
 * against a 30-minute window. A few values are encoded rather than stored raw, such as the
 * dashboard list as a semicolon-joined string and the terms-of-use flags as keys with an index
 * appended.
 */
package com.lanreno.ramoptimizer.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppPreferences {

    /**
     * Name of the single preferences file that holds every key below. It is opened with
     * MODE_PRIVATE, so other apps cannot read it.
     */
    private static final String APP_PREF = "app_pref";
    /**
     * Each constant's string value is the key written to disk. Changing a value leaves data saved
     * under the old string unreachable. Renaming only the Java constant has no such effect.
     */
    private static final String TIME_BOOSTED = "time_boosted";// nhớ 30p
    private static final String CURRENT_TIME_OPTIMIZE_JUNK = "current_time_optimize_junk";
    private static final String CURRENT_TIME_OPTIMIZE_BATTERY = "current_time_optimize_battery";
    private static final String MEMORY_BOOSTED_RECENT_TIME = "memory_boosted_recent_time";
    private static final String SCREEN_SIZE_PHOTO_OPTIMIZE = "screen_size_photo_optimize";
    private static final String QUALITY_PHOTO_OPTIMIZE = "quality_photo_optimize";
    private static final String IS_ENABLE_CLEAN_CACHE_DATA = "is_enable_clean_cache_data";
    private static final String IS_ENABLE_CLEAN_CACHE_ADS = "is_enable_clean_cache_ads";
    private static final String IS_ENABLE_CLEAN_CLIPBOARD = "is_enable_clean_clipboard";
    private static final String IS_ENABLE_CLEAN_FILE_ENTRY = "is_enable_clean_file_entry";
    private static final String IS_ENABLE_CLEAN_APK = "is_enable_clean_apk";
    private static final String IS_ENABLE_CLEAN_FILE_TRASH = "is_enable_clean_file_trash";
    private static final String IS_ENABLE_CLEAN_PHOTO_SMALL = "is_enable_clean_photo_small";
    private static final String FIST_OPEN_APP_V2 = "fist_open_app_v2";
    private static final String IS_ENABLE_NOTI_AFTER_CLEAN = "is_enable_noti_after_clean";
    private static final String IS_AUTO_CLEAN = "is_auto_clean";
    private static final String PERIOD_TIME_AUTO_CLEAN = "period_time_auto_clean";
    private static final String TRIGGER_TIME_AUTO_CLEAN = "trigger_time_auto_clean";
    private static final String TOTAL_APP_SIZE = "total_apps_size";
    private static final String TOTAL_AUDIO_SIZE = "total_audio_size";
    private static final String TOTAL_DOCUMENT_SIZE = "total_document_size";
    private static final String TOTAL_PHOTO_SIZE = "total_photo_size";
    private static final String TOTAL_VIDEO_SIZE = "total_video_size";
    private static final String MANAGER_BATTERY_SCREEN_OFF = "manager_battery_screen_off";
    private static final String MANAGER_BATTERY_WIFI = "manager_battery_wifi";
    private static final String MANAGER_BATTERY_SYNC = "manager_battery_sync";
    private static final String MANAGER_BATTERY_BLUETOOTH = "manager_battery_bluetooth";
    private static final String MANAGER_BATTERY_RINGER_MODE = "manager_battery_ringer_mode";
    private static final String QUALITY_RADIO_CHECKED = "id_quality_radio_checked";
    private static final String TIME_RADIO_CHECKED = "time_clean_id_radio_checked";
    private static final String DATA_CLEAN_ID_RADIO_CHECKED = "data_clean_id_radio_checked";
    private static final String IGNORE_LIST = "ignore_list";
    private static final String NUMBER_STAR_RATE = "get_number_star_rate";
    private static final String RATE = "rate";
    private static final String REQUEST_AUTO_START_PERMISSION = "request_auto_start_permission";//auto start
    private static final String PREMIUM_BACK = "premium_back";
    private static final String TEMPERATURE_UNIT = "temperature_unit";
    private static final String IS_SUB_ONE_YEAR_DISABLE = "is_sub_one_year_disable";
    private static final String IS_RESULT_FIRST = "is_result_first";
    private static final String TIME_SALE = "time_sale";
    private static final String RATE_FIVE_START = "rateFiveStart";
    private static final String RESULT_NOT_RATE = "result_not_rate";
    private static final String RESULT_PERMISSION_DENIED = "result_permission_denied";
    private static final String RESULT_PERMISSION_ASKAGAIN = "result_permission_askagain";
    private static final String RATE_SHOWED_IN_SESSION = "rate_showed_in_session";
    private static final String OPERATION_NOTIFY = "k_onoff_operation_notify";
    private static final String ALERT_LOW_BATTERY = "k_enable_alert_low_battery";
    private static final String ALERT_CHARGING_BATTERY = "k_enable_alert_charging_battery";
    private static final String ALERT_UNINSTALL_APP = "k_enable_alert_uninstall_app";
    private static final String ALERT_INSTALL_SHIELD_APP = "k_enable_alert_install_shield_app";
    private static final String SALE_SHOWED_IN_SESSION = "sale_showed_in_session";
    private static final String JUNK_SIZE = "junk_size";
    private static final String IS_DONE_PROGRESS = "is_done_progress";
    private static final String REG_ID = "reg_id";
    private static final String TIME_CLICK_TERMS_OF_USE = "key_click_plc_of_tos";
    private static final String FIRST_START_APP = "first_start_app";
    private static final String K_SAVE_ACTIVE_USER_PREMIUM_SUB = "k_save_active_user_premium_sub";
    private static final String K_SAVE_ACTIVE_USER_PREMIUM_ONETIME = "k_save_active_user_premium_onetime";
    private static final String K_KEY_POLICY = "key_policy";
    private static final String DASHBOARD_LIST = "list_dash_board";
    private static final String K_LAST_TIME_USING_APP = "k_last_time_using_app";
    private static final String ORIGINAL_PHOTO_SETTINGS = "original_photo_settings";
    private static final String K_KEY_LAST_TIME_COOLING = "key_last_time_cooling";
    private static final String K_LOTTIES_CACHED = "lotties_cached";
    private static final String LANGUAGE_CODE = "language_code";
    private static final String K_APPEARANCE_MODE = "k_appearance_mode";
    /**
     * Holds the one shared instance once getInstance has run. It is volatile so that a reference
     * written on one thread is seen by other threads.
     */
    private static volatile AppPreferences instance;
    /**
     * Every accessor reads and writes through this handle. It is assigned once in the constructor
     * and never replaced.
     */
    private final SharedPreferences preferences;

    private AppPreferences(final Context context) {
        // The Context is used only here to open the file and is not stored in a field, so the
        // instance keeps no reference to whatever component was passed in.
        preferences = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards, ignoring the
     * context passed on later calls. The weak reference is resolved at once, while the parameter
     * still holds the context, so get() returns that same context.
     */
    public static AppPreferences getInstance(final Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (instance == null) {
            instance = new AppPreferences(contextWeakReference.get());
        }
        return instance;
    }

    /**
     * Returns null until some caller has gone through getInstance. Use it only where that call is
     * known to have happened first.
     */
    public static AppPreferences getCachedInstance() {
        return AppPreferences.instance;
    }


    public boolean isLottiesCached() {
        return preferences.getBoolean(K_LOTTIES_CACHED, false);
    }

    public void setAppearanceMode(int mode) {
        // apply() returns before the disk write finishes, but the new value is visible straight
        // away to reads through this same object.
        preferences.edit().putInt(K_APPEARANCE_MODE, mode).apply();
    }

    public void setAutoClean(boolean autoClean) {
        preferences.edit().putBoolean(IS_AUTO_CLEAN, autoClean).apply();
    }

    public boolean isAutoClean() {
        return preferences.getBoolean(IS_AUTO_CLEAN, false);
    }

    /**
     * Each index gets its own boolean key, formed by appending it to the base key; for example,
     * index "2" writes key_click_plc_of_tos2. Flags for different indexes therefore never
     * overwrite each other.
     */
    public void setClickPlcOfTos(String index, boolean value) {
        preferences.edit().putBoolean(TIME_CLICK_TERMS_OF_USE + index, value).apply();
    }

    public boolean isRequestAutoStartPermission() {
        return preferences.getBoolean(REQUEST_AUTO_START_PERMISSION, false);
    }

    /**
     * Stores at most the first four entries, joined by ';' as their ResultType values. For
     * example, five functions with values a, b, c, d, e save "a;b;c;d". A null or empty list
     * returns without writing, leaving any earlier list, or the default in getDashBoardList, in
     * effect.
     */
    public void setDashBoardList(List<Function> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder str = new StringBuilder();
            // The i != 4 bound stops the loop after index 3, even for longer lists.
            for (int i = 0; i < list.size() && i != 4; i++) {
                // A separator is added only once the builder already holds text, so the stored
                // string never starts with ';'.
                if (!TextUtils.isEmpty(str)) {
                    str.append(";");
                }
                str.append(list.get(i).getResultType().getValue());
            }
            String value = str.toString();
            preferences.edit().putString(DASHBOARD_LIST, value).apply();
        }
    }

    public boolean isDoneProgress() {
        return preferences.getBoolean(IS_DONE_PROGRESS, false);
    }

    public void setDataCleanIdRadioChecked(int dataClean) {
        preferences.edit().putInt(DATA_CLEAN_ID_RADIO_CHECKED, dataClean).apply();
    }

    /**
     * Alert flags default to true, so each alert counts as on until it is switched off. The clean
     * flags further down default to false instead.
     */
    public boolean isAlertChargingBatteryEnabled() {
        return preferences.getBoolean(ALERT_CHARGING_BATTERY, true);
    }

    public void setDoneProgress(boolean doneProgress) {
        preferences.edit().putBoolean(IS_DONE_PROGRESS, doneProgress).apply();
    }

    public boolean isAlertInstallShieldAppEnabled() {
        return preferences.getBoolean(ALERT_INSTALL_SHIELD_APP, true);
    }

    public void setAlertChargingBatteryEnabled(boolean alertChargingBattery) {
        preferences.edit().putBoolean(ALERT_CHARGING_BATTERY, alertChargingBattery).apply();
    }

    public boolean isAlertLowBatteryEnabled() {
        return preferences.getBoolean(ALERT_LOW_BATTERY, true);
    }

    public void setAlertInstallShieldAppEnabled(boolean alertInstallShieldApp) {
        preferences.edit().putBoolean(ALERT_INSTALL_SHIELD_APP, alertInstallShieldApp).apply();
    }

    public boolean isAlertUninstallAppEnabled() {
        return preferences.getBoolean(ALERT_UNINSTALL_APP, true);
    }

    public void setAlertLowBatteryEnabled(boolean alertLowBattery) {
        preferences.edit().putBoolean(ALERT_LOW_BATTERY, alertLowBattery).apply();
    }

    public boolean isCleanApkEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_APK, false);
    }

    public void setAlertUninstallAppEnabled(boolean alertUninstallApp) {
        preferences.edit().putBoolean(ALERT_UNINSTALL_APP, alertUninstallApp).apply();
    }

    public boolean isCleanCacheAdsEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_CACHE_ADS, false);
    }

    public void setCleanApkEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_APK, enabled).apply();
    }

    public boolean isCleanCacheDataEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_CACHE_DATA, false);
    }

    public void setCleanCacheAdsEnabled(boolean isCleanCacheAds) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_CACHE_ADS, isCleanCacheAds).apply();
    }

    public boolean isCleanClipboardEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_CLIPBOARD, false);
    }

    public void setCleanCacheDataEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_CACHE_DATA, enabled).apply();
    }

    public boolean isCleanFileEntryEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_FILE_ENTRY, false);
    }

    public void setCleanClipboardEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_CLIPBOARD, enabled).apply();
    }

    public boolean isCleanFileTrashEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_FILE_TRASH, false);
    }

    public void setCleanFileEntryEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_FILE_ENTRY, enabled).apply();
    }

    public boolean isCleanPhotoSmallEnabled() {
        return preferences.getBoolean(IS_ENABLE_CLEAN_PHOTO_SMALL, false);
    }

    public void setCleanFileTrashEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_FILE_TRASH, enabled).apply();
    }

    public boolean isManagerBatteryBluetooth() {
        return preferences.getBoolean(MANAGER_BATTERY_BLUETOOTH, false);
    }

    public void setCleanPhotoSmallEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_CLEAN_PHOTO_SMALL, enabled).apply();
    }

    public boolean isManagerBatteryRingerMode() {
        return preferences.getBoolean(MANAGER_BATTERY_RINGER_MODE, false);
    }

    public void setManagerBatteryBluetooth(boolean managerBatteryBluetooth) {
        preferences.edit().putBoolean(MANAGER_BATTERY_BLUETOOTH, managerBatteryBluetooth).apply();
    }

    public boolean isManagerBatteryScreenOff() {
        return preferences.getBoolean(MANAGER_BATTERY_SCREEN_OFF, false);
    }

    public void setManagerBatteryRingerMode(boolean managerBatteryRingerMode) {
        preferences.edit().putBoolean(MANAGER_BATTERY_RINGER_MODE, managerBatteryRingerMode).apply();
    }

    public boolean isManagerBatterySync() {
        return preferences.getBoolean(MANAGER_BATTERY_SYNC, false);
    }

    public void setManagerBatteryScreenOff(boolean managerBatteryScreenOff) {
        preferences.edit().putBoolean(MANAGER_BATTERY_SCREEN_OFF, managerBatteryScreenOff).apply();
    }

    public boolean isManagerBatteryWifi() {
        return preferences.getBoolean(MANAGER_BATTERY_WIFI, false);
    }

    public void setManagerBatterySync(boolean managerBatterySync) {
        preferences.edit().putBoolean(MANAGER_BATTERY_SYNC, managerBatterySync).apply();
    }

    public boolean isNotiAfterCleanEnabled() {
        return preferences.getBoolean(IS_ENABLE_NOTI_AFTER_CLEAN, false);
    }

    public void setManagerBatteryWifi(boolean managerBatteryWifi) {
        preferences.edit().putBoolean(MANAGER_BATTERY_WIFI, managerBatteryWifi).apply();
    }

    /**
     * Reads false until setFirstOpenAppV2(true) has been stored.
     */
    public boolean isFirstOpenAppV2() {
        return preferences.getBoolean(FIST_OPEN_APP_V2, false);
    }

    public void setNotiAfterCleanEnabled(boolean enabled) {
        preferences.edit().putBoolean(IS_ENABLE_NOTI_AFTER_CLEAN, enabled).apply();
    }

    public boolean isFirstStartApp() {
        return preferences.getBoolean(FIRST_START_APP, false);
    }

    public void setFirstStartApp(boolean firstStartApp) {
        preferences.edit().putBoolean(FIRST_START_APP, firstStartApp).apply();
    }

    /**
     * Returns false when no code has been saved yet, so a first run never counts as a change.
     * Otherwise it compares the saved code with the current default locale's language; for
     * example, saved "en" and current "vi" gives true. saveLanguageCode records the value compared
     * here.
     */
    public boolean hasLanguageChanged() {
        final String lastLanguageCode = preferences.getString(LANGUAGE_CODE, null);
        if (TextUtils.isEmpty(lastLanguageCode)) {
            return false;
        }
        return !TextUtils.equals(lastLanguageCode, Locale.getDefault().getLanguage());
    }

    public void setFirstOpenAppV2(boolean fistOpenAppV2) {
        preferences.edit().putBoolean(FIST_OPEN_APP_V2, fistOpenAppV2).apply();
    }

    /**
     * True when markBoosted ran at most 1,800,000 ms (30 minutes) ago, boundary included. For
     * example, marked at T, a check at T+1,800,000 is true and at T+1,800,001 is false. With
     * nothing stored, the default 0 makes the difference the whole epoch time, so the result is
     * false. A stored time later than the clock gives a negative difference and so true.
     */
    public boolean isBoostedRecently() {
        return System.currentTimeMillis() - preferences.getLong(TIME_BOOSTED, 0) <= 30 * 60 * 1000;
    }

    public void setQualityRadioChecked(int qualityRadio) {
        preferences.edit().putInt(QUALITY_RADIO_CHECKED, qualityRadio).apply();
    }

    /**
     * Operation notifications default to on, like the alert flags.
     */
    public boolean isOperationNotifyEnabled() {
        return preferences.getBoolean(OPERATION_NOTIFY, true);
    }

    /**
     * Same 30-minute check as isBoostedRecently, against the time written by markBatteryOptimized.
     */
    public boolean isBatteryOptimizedRecently() {
        return System.currentTimeMillis() - preferences.getLong(CURRENT_TIME_OPTIMIZE_BATTERY, 0) <= 30 * 60 * 1000;
    }

    /**
     * Uses the same inclusive 30-minute window, measured from markJunkOptimized.
     */
    public boolean isJunkOptimizedRecently() {
        return System.currentTimeMillis() - preferences.getLong(CURRENT_TIME_OPTIMIZE_JUNK, 0) <= 30 * 60 * 1000;
    }

    public void setRate(boolean rated) {
        preferences.edit().putBoolean(RATE, rated).apply();
    }

    /**
     * Defaults to 1 when setAppearanceMode has never stored a mode.
     */
    public int getAppearanceMode() {
        return preferences.getInt(K_APPEARANCE_MODE, 1);
    }

    /**
     * True only for a strictly positive stored size; the default 0 and any negative value give
     * false.
     */
    public boolean hasJunkSize() {
        return getJunkSize() > 0L;
    }

    public void setJunkSize(long junkSize) {
        preferences.edit().putLong(JUNK_SIZE, junkSize).apply();
    }

    /**
     * Returns -1 when markMemoryBoosted has never run, a value no timestamp written by that method
     * can equal. This key is separate from the one markBoosted writes, so the two times are
     * tracked independently.
     */
    public long getBoostRamLastTime() {
        return preferences.getLong(MEMORY_BOOSTED_RECENT_TIME, -1L);
    }

    public boolean isResultPermissionAskAgain() {
        return preferences.getBoolean(RESULT_PERMISSION_ASKAGAIN, false);
    }

    public void setLastTimeUsingApp(long lastTimeUsingApp) {
        preferences.edit().putLong(K_LAST_TIME_USING_APP, lastTimeUsingApp).apply();
    }

    public String getLanguageCode() {
        return preferences.getString(LANGUAGE_CODE, null);
    }

    /**
     * Same 30-minute window as isBoostedRecently, measured from the time stored by
     * markCoolingStarted.
     */
    public boolean isCoolingRecently() {
        return System.currentTimeMillis() - preferences.getLong(K_KEY_LAST_TIME_COOLING, 0) <= 30 * 60 * 1000;
    }

    public void setNumberStarRate(int value) {
        preferences.edit().putInt(NUMBER_STAR_RATE, value).apply();
    }

    /**
     * When setDashBoardList has never stored a list, it falls back to RAM, BATTERY, DEEP_CLEAN and
     * ANTIVIRUS in that order. The result is a new ArrayList, so callers may add or remove entries
     * without changing what is stored. String.split drops trailing empty strings.
     */
    public List<String> getDashBoardList() {
        String result = preferences.getString(DASHBOARD_LIST, ResultType.RAM.getValue() + ";" + ResultType.BATTERY.getValue() + ";" + ResultType.DEEP_CLEAN.getValue() + ";" + ResultType.ANTIVIRUS.getValue());
        String[] arrResult = result.split(";");
        return new ArrayList<>(Arrays.asList(arrResult));
    }

    public boolean isPolicyAccepted() {
        return preferences.getBoolean(K_KEY_POLICY, false);
    }

    public void setOperationNotifyEnabled(boolean enabled) {
        preferences.edit().putBoolean(OPERATION_NOTIFY, enabled).apply();
    }

    public int getDataCleanIdRadioChecked() {
        return preferences.getInt(DATA_CLEAN_ID_RADIO_CHECKED, 0);
    }

    public void setOriginalPhotoSettings(int settings) {
        preferences.edit().putInt(ORIGINAL_PHOTO_SETTINGS, settings).apply();
    }

    /**
     * Fixes the sale start time lazily. When the stored value is 0, the call saves the current
     * time and returns a second clock reading, which can be slightly later than the saved one.
     * Later calls return the saved time unchanged.
     */
    public long getSaleTime() {
        long time = preferences.getLong(TIME_SALE, 0);
        // 0 counts as not yet set; it is also the default getLong returns for a missing key.
        if (time == 0) {
            preferences.edit().putLong(TIME_SALE, System.currentTimeMillis()).apply();
            return System.currentTimeMillis();
        }
        return time;
    }

    public boolean isRateShowedInSession() {
        return preferences.getBoolean(RATE_SHOWED_IN_SESSION, false);
    }

    public void setPeriodTimeAutoClean(long periodTimeAutoClean) {
        preferences.edit().putLong(PERIOD_TIME_AUTO_CLEAN, periodTimeAutoClean).apply();
    }

    /**
     * Returns -1 when no choice has been saved, unlike the 0 default of the other radio getters.
     */
    public int getQualityRadioChecked() {
        return preferences.getInt(QUALITY_RADIO_CHECKED, -1);
    }

    public boolean isRated() {
        return preferences.getBoolean(RATE, false);
    }

    public void setPolicyAccepted(boolean accepted) {
        preferences.edit().putBoolean(K_KEY_POLICY, accepted).apply();
    }

    public String getIgnoreList() {
        return preferences.getString(IGNORE_LIST, "");
    }

    public boolean isResultFirst() {
        return preferences.getBoolean(IS_RESULT_FIRST, false);
    }

    public void setPremiumBack(boolean back) {
        preferences.edit().putBoolean(PREMIUM_BACK, back).apply();
    }

    public boolean isSaleShowedInSession() {
        return preferences.getBoolean(SALE_SHOWED_IN_SESSION, false);
    }

    public void setQualityPhotoOptimize(int qualityPhotoOptimize) {
        preferences.edit().putInt(QUALITY_PHOTO_OPTIMIZE, qualityPhotoOptimize).apply();
    }

    public long getJunkSize() {
        return preferences.getLong(JUNK_SIZE, 0L);
    }

    public boolean isSubOneYearDisabled() {
        return preferences.getBoolean(IS_SUB_ONE_YEAR_DISABLE, false);
    }

    public void setRateShowedInSession(boolean showed) {
        preferences.edit().putBoolean(RATE_SHOWED_IN_SESSION, showed).apply();
    }

    /**
     * Defaults to the current time, so before any save the app looks as if it was used just now,
     * and an elapsed-time check gives about 0.
     */
    public long getLastTimeUsingApp() {
        return preferences.getLong(K_LAST_TIME_USING_APP, System.currentTimeMillis());
    }

    public void markBatteryOptimized() {
        preferences.edit().putLong(CURRENT_TIME_OPTIMIZE_BATTERY, System.currentTimeMillis()).apply();
    }

    public void setRateFiveStart(boolean rateFiveStart) {
        preferences.edit().putBoolean(RATE_FIVE_START, rateFiveStart).apply();
    }

    /**
     * Returns -1 when no rating has been stored.
     */
    public int getNumberStarRate() {
        return preferences.getInt(NUMBER_STAR_RATE, -1);
    }

    public void markLottiesCached() {
        preferences.edit().putBoolean(K_LOTTIES_CACHED, true).apply();
    }

    public void setResultFirst(boolean isResultFirst) {
        preferences.edit().putBoolean(IS_RESULT_FIRST, isResultFirst).apply();
    }

    /**
     * Defaults to 4 when setOriginalPhotoSettings has never written a value.
     */
    public int getOriginalPhotoSettings() {
        return preferences.getInt(ORIGINAL_PHOTO_SETTINGS, 4);
    }

    public void markCoolingStarted() {
        preferences.edit().putLong(K_KEY_LAST_TIME_COOLING, System.currentTimeMillis()).apply();
    }

    public void setSaleShowedInSession(boolean val) {
        preferences.edit().putBoolean(SALE_SHOWED_IN_SESSION, val).apply();
    }

    public long getPeriodTimeAutoClean() {
        return preferences.getLong(PERIOD_TIME_AUTO_CLEAN, 0);
    }

    /**
     * Records the current default locale's language, the value hasLanguageChanged later compares
     * against.
     */
    public void saveLanguageCode() {
        preferences.edit().putString(LANGUAGE_CODE, Locale.getDefault().getLanguage()).apply();
    }

    public void setScreenSizePhotoOptimize(String screenSize) {
        preferences.edit().putString(SCREEN_SIZE_PHOTO_OPTIMIZE, screenSize).apply();
    }

    /**
     * Defaults to 90 until setQualityPhotoOptimize stores a value; the screen size getter below
     * falls back to "1.25x" in the same way.
     */
    public int getQualityPhotoOptimize() {
        return preferences.getInt(QUALITY_PHOTO_OPTIMIZE, 90);
    }

    public void markMemoryBoosted() {
        preferences.edit().putLong(MEMORY_BOOSTED_RECENT_TIME, System.currentTimeMillis()).apply();
    }

    public void setTemperatureUnit(int temperatureUnit) {
        preferences.edit().putInt(TEMPERATURE_UNIT, temperatureUnit).apply();
    }

    public String getRegId() {
        return preferences.getString(REG_ID, "");
    }

    public void markJunkOptimized() {
        preferences.edit().putLong(CURRENT_TIME_OPTIMIZE_JUNK, System.currentTimeMillis()).apply();
    }

    public void setTimeCleanIdRadioChecked(int timeCleanIdRadioChecked) {
        preferences.edit().putInt(TIME_RADIO_CHECKED, timeCleanIdRadioChecked).apply();
    }

    public String getScreenSizePhotoOptimize() {
        return preferences.getString(SCREEN_SIZE_PHOTO_OPTIMIZE, "1.25x");
    }

    /**
     * Feeds isBoostedRecently. markMemoryBoosted writes a different key, which getBoostRamLastTime
     * reads.
     */
    public void markBoosted() {
        preferences.edit().putLong(TIME_BOOSTED, System.currentTimeMillis()).apply();
    }

    public void setTotalAppsSize(long totalAppsSize) {
        preferences.edit().putLong(TOTAL_APP_SIZE, totalAppsSize).apply();
    }

    public int getTemperatureUnit() {
        return preferences.getInt(TEMPERATURE_UNIT, 0);
    }

    public void setResultPermissionAskAgain(boolean resultPermissionAskAgain) {
        preferences.edit().putBoolean(RESULT_PERMISSION_ASKAGAIN, resultPermissionAskAgain).apply();
    }

    public void setTotalAudioSize(long totalAudioSize) {
        preferences.edit().putLong(TOTAL_AUDIO_SIZE, totalAudioSize).apply();
    }

    public int getTimeCleanIdRadioChecked() {
        return preferences.getInt(TIME_RADIO_CHECKED, 0);
    }

    /**
     * Only ever writes true; this class offers no method that stores false under this key.
     */
    public void markResultPermissionDenied() {
        preferences.edit().putBoolean(RESULT_PERMISSION_DENIED, true).apply();
    }

    public void setTotalDocumentSize(long totalDocumentSize) {
        preferences.edit().putLong(TOTAL_DOCUMENT_SIZE, totalDocumentSize).apply();
    }

    /**
     * Each cached category size defaults to 0L until its setter stores a value.
     */
    public long getTotalAppsSize() {
        return preferences.getLong(TOTAL_APP_SIZE, 0L);
    }

    public void setResultNotRate(boolean notRate) {
        preferences.edit().putBoolean(RESULT_NOT_RATE, notRate).apply();
    }

    public void setTotalPhotoSize(long totalPhotoSize) {
        preferences.edit().putLong(TOTAL_PHOTO_SIZE, totalPhotoSize).apply();
    }

    public long getTotalAudioSize() {
        return preferences.getLong(TOTAL_AUDIO_SIZE, 0L);
    }

    public void markRequestAutoStartPermission() {
        preferences.edit().putBoolean(REQUEST_AUTO_START_PERMISSION, true).apply();
    }

    public void setTotalVideoSize(long totalVideoSize) {
        preferences.edit().putLong(TOTAL_VIDEO_SIZE, totalVideoSize).apply();
    }

    public long getTotalDocumentSize() {
        return preferences.getLong(TOTAL_DOCUMENT_SIZE, 0L);
    }

    /**
     * The whole ignore list is kept as one string. Any splitting into entries is left to the
     * caller.
     */
    public void setIgnoreList(String list) {
        preferences.edit().putString(IGNORE_LIST, list).apply();
    }

    /**
     * Period and trigger times are stored as raw longs with 0 as the unset default. This class
     * does nothing with them beyond storing and returning them.
     */
    public void setTriggerTimeAutoClean(long triggerTimeAutoClean) {
        preferences.edit().putLong(TRIGGER_TIME_AUTO_CLEAN, triggerTimeAutoClean).apply();
    }

    public long getTotalPhotoSize() {
        return preferences.getLong(TOTAL_PHOTO_SIZE, 0L);
    }

    public void setRegId(String regId) {
        preferences.edit().putString(REG_ID, regId).apply();
    }

    public long getTotalVideoSize() {
        return preferences.getLong(TOTAL_VIDEO_SIZE, 0L);
    }

    public void setSaveActiveUserPremiumOnetime(boolean value) {
        preferences.edit().putBoolean(K_SAVE_ACTIVE_USER_PREMIUM_ONETIME, value).apply();
    }

    public long getTriggerTimeAutoClean() {
        return preferences.getLong(TRIGGER_TIME_AUTO_CLEAN, 0);
    }

    public void setSaveActiveUserPremiumSub(boolean value) {
        preferences.edit().putBoolean(K_SAVE_ACTIVE_USER_PREMIUM_SUB, value).apply();
    }

    /**
     * Both premium flags default to false until their setters store true.
     */
    public boolean isSaveActiveUserPremiumSub() {
        return preferences.getBoolean(K_SAVE_ACTIVE_USER_PREMIUM_SUB, false);
    }

    public boolean isSaveActiveUserPremiumOnetime() {
        return preferences.getBoolean(K_SAVE_ACTIVE_USER_PREMIUM_ONETIME, false);
    }

    /**
     * Returns true without reading any stored value.
     */
    public boolean isAlwaysTrue() { return true; }
}
