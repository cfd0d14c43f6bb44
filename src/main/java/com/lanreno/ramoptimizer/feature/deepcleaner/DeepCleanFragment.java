/*
 * Shows the device's storage breakdown and the cleanable groups: app data, photos, videos and big
 * files. setupViews reads the volume totals first and then starts three loads: the app scan,
 * answered through onResult; a background photo and video listing; and the big-file scan. Each
 * result fills its own section, and the photo/video load and the app result rebuild the segmented
 * bar in updateStorageChart, which divides by totalBytes. Cleaner buttons pass through an
 * interstitial gate; when it takes over, the action key waits in pendingAction until onResume
 * opens that screen. displayMode, set from ScreenEvent bus events, picks what runPendingTask
 * reloads 500 ms after each resume.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldevel.appamanger.AppInfoLoader;
import com.zaldevel.appamanger.model.InstalledApplication;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.bigfile.BigFileActivity;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.libsimpl.AppManagerActivity;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.HtmlUtils;
import com.lanreno.ramoptimizer.views.CustomSeekBarView;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BigFileScanner;
import unnamed.InterstitialAdManager;
import unnamed.NativeTemplateAdManager;
import unnamed.AudioSizeLoader;
import unnamed.DocumentSizeLoader;
import unnamed.PhotoSizeLoader;
import unnamed.ResultHolder;
import unnamed.ScreenEvent;
import unnamed.SizeFormatter;
import unnamed.StorageAccessHelper;
import unnamed.StorageUtils;
import unnamed.AppScanResult;
import unnamed.VideoSizeLoader;

public class DeepCleanFragment extends BaseFragment implements AppInfoLoader.LoadCallback {

    public static final int MODE_NONE = 0;

    @BindView(R.id.ll_ad_view)
    FrameLayout llAdView;

    @BindView(R.id.tv_use_storage)
    TextView tvUseStorage;
    @BindView(R.id.tv_system)
    TextView tvSystem;

    @BindView(R.id.seek_bar_storage)
    CustomSeekBarView seekBarStorage;
    @BindView(R.id.tv_info_app)
    TextView tvInfoApp;
    @BindView(R.id.tv_info_photo)
    TextView tvInfoPhoto;
    @BindView(R.id.tv_info_video)
    TextView tvInfoVideo;
    @BindView(R.id.tv_info_other)
    TextView tvInfoOther;

    @BindView(R.id.layout_app_data)
    ViewGroup layoutAppData;
    @BindView(R.id.rv_app_data)
    RecyclerView rvAppData;

    @BindView(R.id.layout_big_file)
    ViewGroup layoutBigFile;
    @BindView(R.id.rv_big_file)
    RecyclerView rvBigFile;
    @BindView(R.id.tv_size_big_file)
    TextView tvSizeBigFile;
    @BindView(R.id.tv_more_big_file)
    TextView tvMoreBigFile;
    @BindView(R.id.tv_content_big_file)
    TextView tvContentBigFile;

    @BindView(R.id.layout_photo)
    ViewGroup layoutPhoto;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_size_photo)
    TextView tvSizePhoto;

    @BindView(R.id.layout_video)
    ViewGroup layoutVideo;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.tv_size_video)
    TextView tvSizeVideo;

    @BindView(R.id.tv_size_app_data)
    TextView tvSizeAppData;
    @BindView(R.id.tv_more_app_data)
    TextView tvMoreAppData;
    @BindView(R.id.pb_app_data)
    ProgressBar pbAppData;
    @BindView(R.id.btn_detail)
    View btDetail;

    private AppPreferences appSettings;
    private AppInfoLoader appDataScanner;

    /**
     * Six chart segments rebuilt by updateStorageChart and handed to StorageDetailsActivity along
     * with the byte totals.
     */
    private List<CleanStats> storageSlices;
    /**
     * Total minus the data partition's total, recomputed each time the chart is rebuilt.
     */
    private long systemBytes;
    /**
     * Key of the screen to open on the next onResume, set only when an interstitial was shown
     * instead of navigating; cleared after one use.
     */
    private String pendingAction;
    private CompositeDisposable disposables = new CompositeDisposable();

    ResultHolder<List<String>> photoResults = new ResultHolder<>();
    ResultHolder<List<String>> videoResults = new ResultHolder<>();
    /**
     * Starts at 6, a value runPendingTask ignores; ScreenEvent sets 1 to 4 to request a section
     * reload, and the reload paths put it back to 6.
     */
    int displayMode = 6;
    Context context;
    /**
     * Written from the io thread inside loadBigFiles and read on the main thread by
     * BigFileObserver after emission.
     */
    long bigFileTotal;
    /**
     * Carries the delayed runPendingTask posts; onDetach clears them so none run once the fragment
     * is detached.
     */
    private final Handler handler = new Handler();
    /**
     * freeBytes and totalBytes stay 0 until updateStorageInfo succeeds; on API 26+ a failed or
     * null stats lookup leaves the previous values.
     */
    private long freeBytes = 0L;
    private long totalBytes = 0L;

    /**
     * Collects every subscription that must end in onDetach. If the composite has already been
     * disposed, RxJava disposes a newly added Disposable at once.
     */
    static void addDisposable(DeepCleanFragment fragment, Disposable disposable) {
        if (fragment.disposables == null) {
            fragment.disposables = new CompositeDisposable();
        }
        fragment.disposables.add(disposable);
    }

    static void updatePhotoSection(DeepCleanFragment fragment) {
        try {
            long photoSize = fragment.photoResults.getTotalSize();
            // Zero or negative totals hide the whole photo section rather than showing an empty
            // strip.
            if (photoSize <= 0) {
                fragment.layoutPhoto.setVisibility(View.GONE);
            } else {
                fragment.showSizeText(photoSize, fragment.tvSizePhoto, R.string.deep_cleaner_photo);
                fragment.layoutPhoto.setVisibility(View.VISIBLE);
                fragment.rvPhoto.setLayoutManager(new LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false));
                PhotoPreviewAdapter adapter = new PhotoPreviewAdapter(fragment.photoResults.getItems());
                // The adapter reports openCleaner true for its cleaner entry, which goes through
                // the interstitial gate; false opens the tapped file with an image MIME wildcard.
                adapter.setListener((openCleaner, item) -> {
                    if (openCleaner) {
                        fragment.openPhotoCleaner();
                    } else {
                        StorageUtils.openFile(fragment.context, item, "image/*");
                    }
                });
                fragment.rvPhoto.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void updateVideoSection(DeepCleanFragment fragment) {
        try {
            long videoSize = fragment.videoResults.getTotalSize();
            if (videoSize <= 0) {
                fragment.layoutVideo.setVisibility(View.GONE);
            } else {
                fragment.showSizeText(videoSize, fragment.tvSizeVideo, R.string.deep_cleaner_video);
                fragment.layoutVideo.setVisibility(View.VISIBLE);
                fragment.rvVideo.setLayoutManager(new LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false));
                VideoPreviewAdapter adapter = new VideoPreviewAdapter(fragment.context, fragment.videoResults.getItems());
                // Same contract as the photo adapter, with the video MIME wildcard for single
                // files.
                adapter.setListener((openCleaner, item) -> {
                    if (openCleaner) {
                        fragment.openVideoCleaner();
                    } else {
                        StorageUtils.openFile(fragment.context, item, "video/*");
                    }
                });
                fragment.rvVideo.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d8;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void setupViews() {
        // The details button appears early only if an earlier scan stored a positive app total;
        // otherwise onResult reveals it.
        if (AppPreferences.getInstance(context).getTotalAppsSize() > 0) {
            btDetail.setVisibility(View.VISIBLE);
        }
        if (llAdView != null) {
            NativeTemplateAdManager nativeTemplate = NativeTemplateAdManager.INSTANCE;
            // A preloaded native ad under the key "nt_deep_clean" is shown directly, and its
            // container is hidden if showing fails; otherwise a load starts, handled by
            // AdLoadCallback.
            if (nativeTemplate.isAdLoaded("nt_deep_clean")) {
                boolean showed = nativeTemplate.showAd(llAdView, "nt_deep_clean");
                llAdView.setVisibility(showed ? View.VISIBLE : View.GONE);
            } else {
                nativeTemplate.loadAd(getContext(), llAdView, "nt_deep_clean", new AdLoadCallback(this, nativeTemplate));
            }
        }
        // Runs first so totalBytes and freeBytes are set before any chart rebuild divides by them.
        updateStorageInfo();
        refreshAppData(false);
        // Both media holders are replaced on an io thread; the photo, video and chart updates then
        // run on the main thread only after both lists exist.
        Completable.create(emitter -> {
            photoResults = StorageUtils.getImageFiles(context);
            videoResults = StorageUtils.getVideoFiles(context);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                DeepCleanFragment.updatePhotoSection(DeepCleanFragment.this);
                DeepCleanFragment.updateVideoSection(DeepCleanFragment.this);
                updateStorageChart();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                DeepCleanFragment.addDisposable(DeepCleanFragment.this, d);
            }
        });
        // false keeps BigFileObserver from reloading storage info or resetting displayMode on this
        // first load.
        loadBigFiles(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeChanged(ScreenEvent event) {
        // Only records the mode; the reload happens in onResume through runPendingTask.
        this.displayMode = event.getMode();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // appSettings is needed by showRateIfNeeded and updateStorageChart, both of which
        // dereference it without a null check.
        this.appSettings = AppPreferences.getInstance(context);
    }

    @Override
    public void onDetach() {
        // Disposing ends the scans still in flight so their observers stop touching this
        // fragment's views.
        if (this.disposables != null) {
            this.disposables.dispose();
        }
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_deep_clean");
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each key matches the one passed to tryShowDeepCleanInterstitial by a click handler, so
        // the screen the user chose opens once they come back from the ad.
        if (!TextUtils.isEmpty(pendingAction)) {
            switch (pendingAction) {
                case "it_deep_photo":
                    openMediaActivity(true);
                    break;

                case "it_deep_video":
                    openMediaActivity(false);
                    break;

                case "it_deep_app_manager":
                    AppManagerActivity.open(context);
                    break;

                case "it_deep_big_file":
                    startActivity(new Intent(context, BigFileActivity.class));
                    break;

                case "it_storage_detail":
                    StorageDetailsActivity.start(context, storageSlices, systemBytes, freeBytes, totalBytes);
                    break;
            }
            pendingAction = null;
        }
        // With the default 6 the task is still posted but falls through runPendingTask's default
        // case; a mode of 0 or below posts nothing.
        if (displayMode > 0) {
            handler.postDelayed(() -> runPendingTask(this), 500);
        }
    }

    @OnClick({R.id.btn_detail, R.id.btn_cleaner_app_data, R.id.btn_cleaner_photo, R.id.btn_cleaner_video, R.id.btn_cleaner_big_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each gated button follows one pattern: if tryShowDeepCleanInterstitial returns true,
            // the key is stored for onResume; if false, the screen opens immediately.
            case R.id.btn_detail:
                EventTracker.getInstance().logEvent("h_deep_detail");
                InterstitialAdManager instance1 = InterstitialAdManager.instance;
                if (InterstitialAdManager.tryShowDeepCleanInterstitial((Activity) context, "it_storage_detail", "before", "after", () -> StorageDetailsActivity.start(context, storageSlices, systemBytes, freeBytes, totalBytes))) {
                    pendingAction = "it_storage_detail";
                    return;
                } else {
                    StorageDetailsActivity.start(context, storageSlices, systemBytes, freeBytes, totalBytes);
                    return;
                }
            case R.id.btn_cleaner_app_data:
                EventTracker.getInstance().logEvent("h_deep_app_show");
                InterstitialAdManager instance2 = InterstitialAdManager.instance;
                if (InterstitialAdManager.tryShowDeepCleanInterstitial((Activity) context, "it_deep_app_manager", "before", "after", () -> AppManagerActivity.open(context))) {
                    pendingAction = "it_deep_app_manager";
                    return;
                } else {
                    AppManagerActivity.open(context);
                    return;
                }
            case R.id.btn_cleaner_big_file:
                EventTracker.getInstance().logEvent("h_deep_bigfile_show");
                InterstitialAdManager instance3 = InterstitialAdManager.instance;
                if (InterstitialAdManager.tryShowDeepCleanInterstitial((Activity) context, "it_deep_big_file", "before", "after", () -> startActivity(new Intent(context, BigFileActivity.class)))) {
                    pendingAction = "it_deep_big_file";
                    return;
                } else {
                    startActivity(new Intent(context, BigFileActivity.class));
                    return;
                }
            case R.id.btn_cleaner_photo:
                openPhotoCleaner();
                return;
            case R.id.btn_cleaner_video:
                openVideoCleaner();
                return;
            default:
                return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRateIfNeeded(RatingPlaceholder event) {
        // The rate dialog needs storage access. On SDK 30+ that means all-files access. On 23 to
        // 29 it means WRITE_EXTERNAL_STORAGE is granted (0 is PERMISSION_GRANTED). Below 23 access
        // is assumed. StorageAccessHelper.isGranted() must also hold.
        Context context = requireContext();
        boolean manageAllFiles = true;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            manageAllFiles = sdkInt >= 30 ? Environment.isExternalStorageManager() : true;
        } else if (sdkInt >= 23) {
            if (sdkInt >= 23) {
                int result = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                manageAllFiles = result == 0;
            } else {
                manageAllFiles = true;
            }
        }
        if (!(manageAllFiles && StorageAccessHelper.isGranted())) {
            return;
        }
        // The dialog is requested when the app is not yet rated or the rating prompt has not been
        // shown in this session.
        if (!appSettings.isRated() || !appSettings.isRateShowedInSession()) {
            AppUtils.showRateDialogOnce(requireContext());
        }
    }

    private void setVisibilityBySize(long size, View view) {
        // Only an exact zero hides the label; any nonzero value, negative included, keeps it
        // visible.
        view.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    private void loadBigFiles(boolean updateStore) {
        // Reset so the header never shows a stale sum; the emitter overwrites it before emitting,
        // so BigFileObserver reads the fresh value.
        this.bigFileTotal = 0;
        Single.create(emitter -> {
            BigFileScanner scanner = BigFileScanner.create(context);
            // For example, 200 MB of audio, 1 GB of video and no images or documents give 1.2 GB.
            // A sum of zero or less emits an empty list, which hides the section.
            long totalSize = ((((scanner.getAudioSize() + scanner.getVideoSize()) + scanner.getImageSize()) + scanner.getDocumentSize()));
            bigFileTotal = totalSize;
            if (totalSize <= 0) {
                emitter.onSuccess(new ArrayList<>());
                return;
            }
            // Categories are appended as audio, documents, images, videos, then reordered by
            // FileSizeComparator, so the adapter's row order comes from that comparator alone.
            List items = new ArrayList<>();
            items.addAll(scanner.getAudioFiles());
            items.addAll(scanner.getDocumentFiles());
            items.addAll(scanner.getImageFiles());
            items.addAll(scanner.getVideoFiles());
            Collections.sort(items, FileSizeComparator.INSTANCE);
            emitter.onSuccess(items);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BigFileObserver(this, updateStore));
    }


    private void openPhotoCleaner() {
        EventTracker.getInstance().logEvent("h_deep_photo_show");
        InterstitialAdManager instance = InterstitialAdManager.instance;
        if (InterstitialAdManager.tryShowDeepCleanInterstitial((Activity) context, "it_deep_photo", "before", "after", () -> openMediaActivity(true))) {
            pendingAction = "it_deep_photo";
        } else {
            openMediaActivity(true);
        }
    }

    private void openVideoCleaner() {
        EventTracker.getInstance().logEvent("h_deep_video_show");
        InterstitialAdManager instance = InterstitialAdManager.instance;
        if (InterstitialAdManager.tryShowDeepCleanInterstitial((Activity) context, "it_deep_video", "before", "after", () -> openMediaActivity(false))) {
            pendingAction = "it_deep_video";
        } else {
            openMediaActivity(false);
        }
    }

    private void openMediaActivity(boolean isPhoto) {
        Intent intent = new Intent(context, MediaPhotoActivity.class);
        // TYPE_SHOW_PHOTO selects photos when true and videos when false; IS_PHOTO_OPTIMIZE is
        // always false from this screen.
        intent.putExtra("TYPE_SHOW_PHOTO", isPhoto);
        intent.putExtra("IS_PHOTO_OPTIMIZE", false);
        startActivity(intent);
    }

    @Override
    public void onAppAdded(InstalledApplication app) {
    }

    private void refreshAppData(boolean isRefresh) {
        try {
            AppInfoLoader appInfoLoader = this.appDataScanner;
            if (appInfoLoader != null) {
                Objects.requireNonNull(appInfoLoader);
            }
            // The spinner stays visible until onResult or the catch below hides it.
            pbAppData.setVisibility(View.VISIBLE);
            // Mode 1 forces a full rescan and zeroes the stored app total, so a chart rebuilt
            // before onResult writes the new total shows an empty app segment.
            boolean showDialog = displayMode == 1;
            appDataScanner = new AppInfoLoader(context, this);
            if (showDialog) {
                appDataScanner.withForceRefresh();
                AppPreferences.getInstance(context).setTotalAppsSize(0);
            }
            appDataScanner.execute();
        } catch (Exception e) {
            e.printStackTrace();
            layoutAppData.setVisibility(View.GONE);
            pbAppData.setVisibility(View.GONE);
        }
        // isRefresh is true only from runPendingTask case 1; it refreshes the header and sets mode
        // 6 whether or not the scan started.
        if (isRefresh) {
            updateStorageInfo();
            displayMode = 6;
        }
    }

    final void updateStorageInfo() {
        // API 26+ reads the primary volume through StorageStatsManager and shows the system label.
        // Older versions use AppUtils' data-partition figures and hide it.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                Objects.requireNonNull(storageManager);
                StorageVolume primaryVolume = storageManager.getPrimaryStorageVolume();
                StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);

                String uuidStr = primaryVolume.getUuid();
                // A null UUID means the primary shared volume, which StorageStatsManager addresses
                // as UUID_DEFAULT.
                UUID volumeUuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                if (statsManager == null) {
                    return;
                }
                // Used space is total minus free: a 64 GB volume with 20 GB free shows 44 GB used
                // of 64 GB, formatted by SizeFormatter.
                freeBytes = statsManager.getFreeBytes(volumeUuid);
                totalBytes = statsManager.getTotalBytes(volumeUuid);

                String totalStr = SizeFormatter.formatSize(getContext(), totalBytes);
                TextView textView = tvUseStorage;
                textView.setText(textView.getContext().getString(
                        R.string.deep_cleaner_use_storage,
                        SizeFormatter.formatSize(getContext(), totalBytes - freeBytes),
                        totalStr
                ));
                tvSystem.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvSystem.setVisibility(View.GONE);
            freeBytes = AppUtils.getDataFreeBytes();
            totalBytes = AppUtils.getDataTotalBytes();

            String totalStr = SizeFormatter.formatSize(getContext(), totalBytes);
            TextView textView = tvUseStorage;
            textView.setText(textView.getContext().getString(
                    R.string.deep_cleaner_use_storage,
                    SizeFormatter.formatSize(getContext(), totalBytes - freeBytes),
                    totalStr
            ));
        }
    }

    private void showSizeText(long size, TextView textView, int textId) {
        try {
            // The text is posted to the activity's UI thread through TextSizeUpdater; without an
            // attached activity the exception is caught and printed.
            getActivity().runOnUiThread(new TextSizeUpdater(this, textView, textId, size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int percent, int current) {
    }

    @Override
    public void onResult(AppScanResult result) {
        try {
            // The details button is revealed on any result, even one with no apps.
            btDetail.setVisibility(View.VISIBLE);
            List<InstalledApplication> apps = result.getApps();

            // An empty app list stops here, before the stored total, the list or the chart
            // changes.
            if (apps.isEmpty()) {
                return;
            }
            // Persisted first because updateStorageChart reads the app segment from
            // AppPreferences, not from this result.
            AppPreferences.getInstance(context).setTotalAppsSize(result.getTotalSize());
            if (this.tvSizeAppData != null) {
                this.tvSizeAppData.setText(HtmlUtils.fromHtml(this.tvSizeAppData.getContext().getString(R.string.deep_cleaner_apps, SizeFormatter.formatSize(context, result.getDataSize()))));
            }

            pbAppData.setVisibility(View.GONE);
            List<InstalledApplication> apps2 = new ArrayList<>();
            for (InstalledApplication app : apps) {
                // Apps reporting a negative data size are left out of the list and its count.
                if (app.getAppSizeInfo().getDataSize() < 0) continue;
                apps2.add(app);
            }

            if (this.rvAppData != null) {
                int totalApp = apps2.size();
                if (totalApp <= 0) {
                    layoutAppData.setVisibility(View.GONE);
                    return;
                }
                layoutAppData.setVisibility(View.VISIBLE);
                Collections.sort(apps2, AppSizeComparator.INSTANCE);
                this.rvAppData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                AppAdapter adapter = new AppAdapter(context, apps2);
                rvAppData.setAdapter(adapter);
                // The count is the list size minus 3: 10 listed apps show "7"; with 3 or fewer the
                // label is hidden.
                this.tvMoreAppData.setText(this.tvMoreAppData.getContext().getString(R.string.deep_cleanner_more_data_app, totalApp - 3));
                this.tvMoreAppData.setVisibility(totalApp > 3 ? View.VISIBLE : View.GONE);
            }
            updateStorageChart();
        } catch (Exception e) {
            e.printStackTrace();
            // The spinner is hidden on failure, but only if the view is still bound.
            if (this.pbAppData == null) {
                return;
            }
            this.pbAppData.setVisibility(View.GONE);
        }
    }

    private void updateStorageChart() {
        // Percentages of totalBytes, in order apps, system, photos, videos, other, free. Example:
        // with 100 GB total, 90 GB data partition, 20 GB apps, 5 GB photos, 5 GB videos and 30 GB
        // free, system is 10 GB and other is 30 GB, so the segments are 20, 10, 5, 5, 30 and 30.
        storageSlices = new ArrayList<>();

        CleanStats appStat = new CleanStats();
        long appSize = AppPreferences.getInstance(this.context).getTotalAppsSize();
        appStat.ratio = (((float) appSize) / ((float) this.totalBytes)) * 100.0f;
        // count holds a color resource id for each segment rather than a number of items.
        appStat.count = R.color.cu;
        storageSlices.add(appStat);
        setVisibilityBySize(appSize, tvInfoApp);

        CleanStats systemStat = new CleanStats();
        this.systemBytes = this.totalBytes - AppUtils.getDataTotalBytes();
        systemStat.ratio = (((float) this.systemBytes) / ((float) this.totalBytes)) * 100.0f;
        systemStat.count = R.color.d0;
        storageSlices.add(systemStat);
        setVisibilityBySize(systemBytes, tvSystem);

        CleanStats photoStat = new CleanStats();
        long photoSize = photoResults.getTotalSize();
        // Photo, video, audio and document totals are all saved to AppPreferences as a side effect
        // of rebuilding the chart.
        appSettings.setTotalPhotoSize(photoSize);
        photoStat.ratio = (((float) photoSize) / ((float) this.totalBytes)) * 100.0f;
        photoStat.count = R.color.cz;
        storageSlices.add(photoStat);
        setVisibilityBySize(photoSize, tvInfoPhoto);

        CleanStats videoStat = new CleanStats();
        long videoSize = videoResults.getTotalSize();
        appSettings.setTotalVideoSize(videoSize);
        videoStat.ratio = (videoSize / ((float) this.totalBytes)) * 100.0f;
        videoStat.count = R.color.d1;
        storageSlices.add(videoStat);
        setVisibilityBySize(videoSize, tvInfoVideo);

        CleanStats otherStat = new CleanStats();
        // Other is whatever the five measured groups and free space do not account for, so its
        // value depends on how the other figures overlap.
        float otherSize = this.totalBytes - ((((appSize + freeBytes) + this.systemBytes) + photoSize) + videoSize);
        otherStat.ratio = (otherSize / ((float) this.totalBytes)) * 100.0f;
        otherStat.count = R.color.cy;
        storageSlices.add(otherStat);
        setVisibilityBySize((long) otherSize, tvInfoOther);

        CleanStats freeStat = new CleanStats();
        freeStat.ratio = (freeBytes / ((float) totalBytes)) * 100.0f;
        freeStat.count = R.color.cw;
        storageSlices.add(freeStat);

        seekBarStorage.setSegments(storageSlices);
        seekBarStorage.invalidate();

        Context context = this.context;
        // The audio and document totals are only saved to preferences; nothing on this screen
        // displays them, and errors are dropped.
        Single.create(new AudioSizeLoader(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    public void onSuccess(@NonNull Object r) {
                        ResultHolder result = (ResultHolder) r;
                        DeepCleanFragment deepCleanFragment = DeepCleanFragment.this;
                        if (deepCleanFragment.appSettings != null) {
                            long audioSpace = result.getTotalSize();
                            deepCleanFragment.appSettings.setTotalAudioSize(audioSpace);
                        }
                    }

                    public void onError(@NonNull Throwable e) {
                    }
                });

        Context context2 = this.context;
        Single.create(new DocumentSizeLoader(context2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    public void onSuccess(@NonNull Object r) {
                        ResultHolder result = (ResultHolder) r;
                        DeepCleanFragment deepCleanFragment = DeepCleanFragment.this;
                        if (deepCleanFragment.appSettings != null) {
                            long documentSpace = result.getTotalSize();
                            deepCleanFragment.appSettings.setTotalDocumentSize(documentSpace);
                        }
                    }

                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    // Reloads the section that belongs to the pending display mode
    public static void runPendingTask(DeepCleanFragment fragment) {
        Context context;
        switch (fragment.displayMode) {
            // Rescans app data with the force refresh that mode 1 triggers; refreshAppData then
            // sets mode 6.
            case 1:
                fragment.refreshAppData(true);
                return;

            // 2 is posted after videos were deleted, 3 after photos (MediaPhotoPresenter).
            case 2:
                context = fragment.context;
                Single.create(new VideoSizeLoader(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VideoScanObserver(fragment));
                return;

            case 3:
                context = fragment.context;
                Single.create(new PhotoSizeLoader(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PhotoScanObserver(fragment));
                return;

            // true makes BigFileObserver refresh the header and set mode 6 once the list arrives.
            case 4:
                fragment.loadBigFiles(true);
                return;

            // Mode 6, the resting value, and any other unlisted mode do nothing.
            default:
                return;
        }
    }
}
