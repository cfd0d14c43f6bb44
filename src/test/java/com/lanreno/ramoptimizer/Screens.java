package com.lanreno.ramoptimizer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.LocaleConfig;
import unnamed.ScanCache;

/** Test helper: sets the device up, starts the launcher as the manifest declares it, follows started screens, renders PNGs. */
public final class Screens {
    private Screens() {
    }

    /**
     * Gives the Robolectric device a mounted primary storage volume, with this machine's disk
     * figures as its free and total bytes.
     */
    public static void mountStorage() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.os.storage.StorageVolume volume = new org.robolectric.shadows.StorageVolumeBuilder("primary",
                android.os.Environment.getExternalStorageDirectory(), "Internal storage",
                android.os.Process.myUserHandle(), android.os.Environment.MEDIA_MOUNTED).setIsPrimary(true).build();
        Shadows.shadowOf(context.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(volume);
        // The volume's directory list, which Environment.isExternalStorageManager() reads.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("primary");
        File disk = new File("/");
        for (java.util.UUID uuid : new java.util.UUID[]{android.os.storage.StorageManager.UUID_DEFAULT,
                java.util.UUID.fromString(volume.getUuid())}) {
            onEachScreen(c -> Shadows.shadowOf(c.getSystemService(android.app.usage.StorageStatsManager.class))
                    .setStorageDeviceFreeAndTotalBytes(uuid, disk.getUsableSpace(), disk.getTotalSpace()));
        }
    }

    /** Per-application device setups, applied to the application and to each activity start() builds. */
    private static final java.util.Map<android.app.Application, List<java.util.function.Consumer<android.content.Context>>>
            SETUPS = new java.util.WeakHashMap<>();

    /**
     * Applies a device setup to the application now and to every activity started later in this
     * test: system services such as StorageStatsManager hold their shadow state per context.
     */
    public static void onEachScreen(java.util.function.Consumer<android.content.Context> setup) {
        SETUPS.computeIfAbsent(RuntimeEnvironment.getApplication(), a -> new java.util.ArrayList<>()).add(setup);
        setup.accept(RuntimeEnvironment.getApplication());
    }

    /** Gives the Robolectric device this machine's RAM figures (total and available, from /proc/meminfo). */
    public static void hostMemory() throws IOException {
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        for (String line : java.nio.file.Files.readAllLines(new File("/proc/meminfo").toPath())) {
            long kb = line.matches("\\w+:\\s+\\d+ kB") ? Long.parseLong(line.replaceAll("\\D", "")) : 0;
            if (line.startsWith("MemTotal:")) {
                info.totalMem = kb * 1024;
            } else if (line.startsWith("MemAvailable:")) {
                info.availMem = kb * 1024;
            }
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class))
                .setMemoryInfo(info);
    }

    /** Fresh app preferences (see reset) past the first run, so the launcher opens the main screen. */
    public static AppPreferences returningUser() {
        reset(AppPreferences.class, "instance");
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.setFirstOpenAppV2(true);
        return preferences;
    }

    /** Fresh app preferences and locale (see reset) on a mounted device, before the first run. */
    public static AppPreferences freshInstall() {
        reset(AppPreferences.class, "instance");
        reset(LocaleConfig.class, "instance");
        mountStorage();
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A returning user on a mounted device with an empty media index and no cached app scan;
     * RxJava io work runs at once on the test's thread until RxJavaPlugins.reset().
     */
    public static void freshDevice() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        returningUser();
        reset(ScanCache.class, "instance");
        mountStorage();
        MediaStoreProvider.install();
    }

    /** Launcher, main screen, then the Home/Toolkit entry of the given function; returns the screen it opened. */
    public static Activity open(ResultType type) throws ClassNotFoundException {
        Activity main = next(launch());
        DashBoardFunctions.openFunction(main, type);
        return next(main);
    }

    /** Lets background work started by the screen finish and post its results (up to about a second). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The activity the manifest declares for MAIN/LAUNCHER, started as a launcher starts it. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        main.setClassName(main.getPackage(), launchers.get(0).activityInfo.name);
        return start(main);
    }

    /** Builds and shows the activity the intent names, then lets the main looper run. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        clicksEnabled();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        for (java.util.function.Consumer<android.content.Context> setup
                : SETUPS.getOrDefault(RuntimeEnvironment.getApplication(), List.of())) {
            setup.accept(controller.get());
        }
        Activity activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The next activity the given one started, shown; null when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * Clears a static singleton field: Robolectric keeps one class loader for all tests, so the
     * app's singletons would otherwise carry one test's state into the next.
     */
    public static void reset(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife turns clicks off for a moment after each click and turns them on again from the
     * main looper; Robolectric drops that pending message when a test ends, which would leave the
     * next test's first click ignored.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Renders the view to target/screenshots/NAME.png (needs native graphics). */
    public static File capture(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
