/*
 * Shows the home dashboard with RAM and storage usage gauges, a junk-clean status line, a grid of
 * the user's chosen tools, a short list of suggestion cards and a sale countdown on the upgrade
 * button. Storage sizes are read on a background thread into two fields, and then drawn on the
 * main thread. RAM usage is read on each resume. Taps on tools and cards go through
 * getPlacementKey and the interstitial manager: when an ad is shown, the target ResultType is
 * parked in a field and opened by onResume. EventBus events rebuild the lists after dashboard
 * edits, premium activation or tab changes.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.PurchaseHelper;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardActivity;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.customdashboard.SelectedFunctionAdapter;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkDeleteDoneEvent;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.feature.result.FunctionAdapter;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.MemoryUtils;
import com.lanreno.ramoptimizer.utils.PermissionCancelListener;
import com.lanreno.ramoptimizer.utils.PermissionDialog;
import com.lanreno.ramoptimizer.utils.PermissionHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.CountdownSaleEvent;
import unnamed.CustomSnackbar;
import unnamed.FunctionProvider;
import unnamed.HolidaySaleManager;
import unnamed.HomeBinding;
import unnamed.InterstitialAdManager;
import unnamed.NativeTemplateAdManager;
import unnamed.PremiumActiveEvent;
import unnamed.PurchaseClosedEvent;
import unnamed.ResumeTracker;
import unnamed.SaleManager;
import unnamed.SizeFormatter;

/**
 * Acts as its own permission callback, click listener for the three header views and minus
 * listener for the dashboard grid, so all tool launches end in DashBoardFunctions.openFunction.
 */
public class HomeFragment extends BaseFragment<HomeBinding> implements PermissionHelper.PermissionCallback, View.OnClickListener, SelectedFunctionAdapter.OnItemMinusListener {

    public static void open(Context activity) {
        // A null context is ignored instead of being passed on to MainActivity.open.
        if (activity == null) return;
        MainActivity.open(activity);
    }

    /**
     * Cleared in onDestroyView, so no callback queued on it runs after the view is gone.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onAttach and used by every system-service lookup and launch below; it is cast to
     * Activity for interstitials, so the host must be an Activity.
     */
    private Context context;
    private AppPreferences appPref = AppPreferences.getCachedInstance();
    /**
     * Pending tool to open on the next onResume, set only when an interstitial reports it is being
     * shown.
     */
    private ResultType resultType;
    private int lottieResId;
    private PermissionHelper permissionUtils;
    /**
     * The special card from FunctionProvider, shared by the card adapter listener and
     * itemMinusClick, so that ADS entries can open its app or store page.
     */
    private Function funtionCp;
    private List<Function> features;
    /**
     * Free RAM in bytes kept between resumes; while a recent boost is flagged it only grows, and
     * onPause resets it to 0.
     */
    private long availableRAM;
    /**
     * Both sizes are written on an io thread by getStorageUsed and read on the main thread by
     * getUsageStoragePercent; they stay 0 until the first read completes.
     */
    private long availableMemorySize = 0;
    private long totalMemorySize = 0;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private CountdownSaleEvent countdownSaleEvent;

    @Override
    protected HomeBinding binding() {
        return HomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        permissionUtils = new PermissionHelper();
        // The async storage read starts first, and updateMemoryUsage then runs at once while both
        // sizes may still be 0, which shows "--" until onComplete redraws the gauge.
        getStorageUsed();
        updateMemoryUsage();
        binding.lottieJunk.enableMergePathsForKitKatAndAbove(true);
        appPref.setResultNotRate(false);
        AppUtils.setStatusBarColor(getActivity(), R.color.t4, false);
        initAds();
        initFeature();
        initViewClick();
        initFuntionAdapter();
        initDashBoardAdapter();
    }

    private void addDisposable(Disposable disposable) {
        // Recreated if missing so that a disposable is never added to a null container; onDetach
        // disposes the whole set.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private void fetchFlashSale() {
        var saleManager = SaleManager.getInstance();
        var status = saleManager.getSaleStatus();
        // A status of -1 or a required upgrade leaves the plain upgrade label, with no countdown
        // attached.
        if (status == -1) {
            binding.tvPremiumButton.setText(R.string.upgrade);
        } else if (saleManager.isUpgradeRequired()) {
            binding.tvPremiumButton.setText(R.string.upgrade);
        } else {
            this.countdownSaleEvent = saleManager.getFlashSaleCountdown();
            // Reuses an existing flash-sale countdown and creates one only if none exists; each
            // tick redraws the button and banner through updateFlashSaleCountdown.
            if (countdownSaleEvent == null) {
                countdownSaleEvent = saleManager.createFlashSaleCountdown();
            }
            if (countdownSaleEvent != null) {
                countdownSaleEvent.setOnTickListener(this::updateFlashSaleCountdown);
            }
        }
    }

    private void fetchHolidaySale() {
        var holidaySaleManager = HolidaySaleManager.getInstance();
        // Shares the countdownSaleEvent field with the flash sale, so whichever was fetched last
        // is the one cancelled in onConfigurationChanged and onDestroy.
        this.countdownSaleEvent = holidaySaleManager.getHolidayCountdown();
        if (this.countdownSaleEvent != null) {
            this.countdownSaleEvent.setOnTickListener(this::updateHolidaySaleCountdown);
        }
    }

    private void getRamUser() {
        var totalRam = MemoryUtils.getTotalRam();
        var availMemorySize = 0L;
        // If the system read fails, availMemorySize stays 0, so the gauge then shows 100 percent
        // used.
        try {
            var activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
            var mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            availMemorySize = mi.availMem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        var boostedRecently = AppPreferences.getInstance(context).isBoostedRecently();
        // After a recent boost, report 3-5% of the total RAM as extra free memory
        var removeMemoryInit = (long) (((float) (3 + (new Random()).nextInt(6 - 3))) / 100f * totalRam);
        var ram = availMemorySize + removeMemoryInit;
        // The bonus is applied only after a boost and only while it keeps free RAM below the
        // total; for example, with 4 GB total, 1 GB free and a 4% pick (about 0.16 GB), free
        // becomes about 1.16 GB.
        if (boostedRecently && ram < totalRam) {
            availMemorySize = ram;
        }

        // While boosted, the larger of the kept value and the new reading wins, so the gauge does
        // not climb back up between resumes; otherwise the fresh reading replaces it.
        if (AppPreferences.getCachedInstance().isBoostedRecently()) {
            if (availableRAM == 0 || availableRAM < availMemorySize) {
                availableRAM = availMemorySize;
            }
        } else {
            availableRAM = availMemorySize;
        }

        // Used percent is 100 minus the truncated free share; for example, 1.2 GB free of 4 GB
        // gives 0.3, then 30, then 70 on the label and the bar.
        float onePercent = (float) availableRAM / (float) totalRam;
        int result = 100 - (int) (onePercent * 100);
        if (binding != null) {
            binding.tvRamPercent.setText(String.valueOf(result));
        }
        if (binding != null) {
            binding.pbRam.setProgress(result);
        }
    }

    private void getStorageUsed() {
        Completable.create(emitter -> {
                    // API 26 and above ask StorageStatsManager about the primary volume; older
                    // versions fall back to AppUtils byte counts for the data partition.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        try {
                            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                            Objects.requireNonNull(storageManager);
                            StorageVolume primaryStorageVolume = storageManager.getPrimaryStorageVolume();
                            StorageStatsManager fStors = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                            String sUuid = primaryStorageVolume.getUuid();
                            UUID uuid;
                            // A primary volume with no UUID string is the default internal volume,
                            // which StorageStatsManager addresses by StorageManager.UUID_DEFAULT.
                            if (sUuid == null) {
                                uuid = StorageManager.UUID_DEFAULT;
                            } else {
                                uuid = UUID.fromString(sUuid);
                            }
                            if (fStors != null) {
                                availableMemorySize = fStors.getFreeBytes(uuid);
                                totalMemorySize = fStors.getTotalBytes(uuid);
                            } else {
                                // Returning here skips onComplete, so the gauge is not redrawn and
                                // the sizes keep their previous values.
                                return;
                            }
                        } catch (Exception e) {
                            // On an exception, onComplete still runs below and the gauge redraws
                            // with whatever sizes were set before the failure.
                            e.printStackTrace();
                        }
                    } else {
                        availableMemorySize = AppUtils.getDataFreeBytes();
                        totalMemorySize = AppUtils.getDataTotalBytes();
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        updateMemoryUsage();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    private void initAds() {
        if (binding == null) return;
        var adManager = NativeTemplateAdManager.INSTANCE;
        // The "nt_home" slot is shown directly if already loaded; otherwise it is loaded and shown
        // from the callback, and the container is hidden whenever nothing is displayed.
        if (adManager.isAdLoaded("nt_home")) {
            var adLoaded = adManager.showAd(binding.flAdContainer, "nt_home");
            binding.flAdContainer.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
        } else {
            adManager.loadAd(getContext(), binding.flAdContainer, "nt_home", new NativeTemplateAdManager.AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    var adShowed = adManager.showAd(binding.flAdContainer, "nt_home");
                    binding.flAdContainer.setVisibility(adShowed ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onAdLoadFailed() {
                    binding.flAdContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initAdsResume() {
        // Runs on resume after an interstitial closes, opens the parked tool, then clears it so a
        // later resume does not open it again.
        if (resultType == null) {
            return;
        }
        DashBoardFunctions.openFunction(context, resultType);
        resultType = null;
    }

    private void initDashBoardAdapter() {
        List<String> listSelected = appPref.getDashBoardList();
        // The saved selection filters the default tool list, so the grid order follows
        // defaultFunctions and not the saved list.
        features = DashBoardFunctions.defaultFunctions();
        features = DashBoardFunctions.filterSelected(features, listSelected);
        var adapter = new SelectedFunctionAdapter(getContext(), features, false);
        adapter.setItemMinusListener(this);
        // Two-column grid; minus taps come back to itemMinusClick through the listener set just
        // above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.rvDashboard.setLayoutManager(gridLayoutManager);
        binding.rvDashboard.setAdapter(adapter);
    }

    private void initFeature() {
        if (binding == null) {
            return;
        }
        binding.tvPremiumBanner.setText(Html.fromHtml(getString(R.string.try_premium_bottom_content)));
        binding.tvPremiumBanner.setSelected(true);
        // When isAlwaysTrue holds, the scroll listener is removed and the banner and its spacer
        // are hidden; otherwise scrolling drives onScrollPage.
        if (AppPreferences.getCachedInstance().isAlwaysTrue()) {
            binding.scrollHome.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) null);
            binding.tvPremiumBanner.setVisibility(View.GONE);
            binding.viewBannerSpace.setVisibility(View.GONE);
        } else {
            binding.viewBannerSpace.setVisibility(View.VISIBLE);
            binding.scrollHome.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollPage(scrollY);
            });
        }
    }

    private void initFuntionAdapter() {
        try {
            // Builds at most three cards in this order: the upgrade card (only when isAlwaysTrue
            // is false), one random tool not on the dashboard, and the special card when
            // FunctionProvider supplies one.
            ArrayList<Function> funcs = new ArrayList<>();
            if (!AppPreferences.getCachedInstance().isAlwaysTrue()) {
                var obj = new Function()
                        .setIcon(R.drawable.li)
                        .setTitle(R.string.result_block_ads)
                        .setContent(R.string.result_block_ads_content)
                        .setActionName(R.string.upgrade)
                        .setActionStyle(R.style.h0)
                        .setResultType(ResultType.PREMIUM);
                funcs.add(obj);
            }
            var funtionRandom = getFuntionRandom();
            if (funtionRandom != null) {
                funcs.add(funtionRandom);
            }
            funtionCp = FunctionProvider.getSpecialFunction();
            if (funtionCp != null) {
                funcs.add(funtionCp);
            }
            binding.rvFunction.setNestedScrollingEnabled(false);
            var adapter = new FunctionAdapter(funcs, getActivity(), binding.rvFunction);
            // ADS cards open the special card's app or store page by its item id, and any other
            // card opens its tool directly, with no interstitial.
            adapter.setListener(function -> {
                if (function != null) {
                    var resultType = function.getResultType();
                    if (resultType == ResultType.ADS) {
                        if (funtionCp != null) {
                            AppUtils.openAppOrStore(context, funtionCp.getCiItem().getId());
                        }
                    } else {
                        DashBoardFunctions.openFunction(context, function.getResultType());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewClick() {
        if (binding == null) {
            return;
        }
        binding.tvCleanStatus.setOnClickListener(this);
        binding.tvPremiumButton.setOnClickListener(this);
        binding.tvCustomDashboard.setOnClickListener(this);
        // The banner uses its own listener class, while the other three views share this
        // fragment's onClick.
        binding.tvPremiumBanner.setOnClickListener(new ShowPremiumClickListener(this));
    }

    private void onScrollPage(int scrollY) {
        try {
            // This repeats the isAlwaysTrue check because the listener can still fire after the
            // state changes and before initFeature runs again.
            if (AppPreferences.getCachedInstance().isAlwaysTrue()) {
                if (binding.tvPremiumBanner.getVisibility() != View.GONE) {
                    binding.tvPremiumBanner.setVisibility(View.GONE);
                }
                return;
            }
            // The height of binding.layoutHeader is the threshold: the banner hides above it and
            // shows below it. The visibility checks make each animation run only on a change, not
            // on every scroll event.
            int height = binding.layoutHeader.getHeight();
            if (scrollY < height) {
                var disappearing = binding.tvPremiumBanner.getVisibility() == View.VISIBLE;
                if (disappearing) {
                    var animation = AnimationUtils.loadAnimation(context, R.anim.o);
                    binding.tvPremiumBanner.startAnimation(animation);
                    binding.tvPremiumBanner.setVisibility(View.GONE);
                }
            } else {
                var appearing = binding.tvPremiumBanner.getVisibility() == View.GONE;
                if (appearing) {
                    var animation = AnimationUtils.loadAnimation(context, R.anim.p);
                    binding.tvPremiumBanner.startAnimation(animation);
                    binding.tvPremiumBanner.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLottieResId(int resId) {
        // Skipping an unchanged id keeps the running animation from restarting on every resume.
        if (lottieResId == resId) {
            return;
        }
        if (binding != null) {
            if (binding.lottieJunk.isAnimating()) {
                binding.lottieJunk.cancelAnimation();
            }
            try {
                // Loads the raw JSON with a cache key built from the id, for example
                // "lotties_2131886080"; Locale.US keeps the digits ASCII. If reading fails, the
                // view loads the resource by id instead.
                final var lottie = AppUtils.readRawResource(context, resId);
                var key = String.format(Locale.US, "lotties_%d", resId);
                binding.lottieJunk.setAnimationFromJson(lottie, key);
            } catch (Exception e) {
                e.printStackTrace();
                binding.lottieJunk.setAnimation(resId);
            }
            // The id is recorded only when a binding exists, so a call without a view is retried
            // on the next change.
            lottieResId = resId;
            binding.lottieJunk.playAnimation();
        }
    }

    private void showWarningModeIfPossible() {
        try {
            // hasJunk and junkSize are read separately: the color and animation follow hasJunk,
            // while the size suffix appears only when the stored size is above 0.
            boolean hasJunk = appPref.hasJunkSize();
            int resIdTitle = R.string.quick_clean;

            String title = getString(resIdTitle);
            long junkSize = appPref.getJunkSize();
            if (junkSize > 0) {
                var size = SizeFormatter.formatSize(context, appPref.getJunkSize());
                // Appends the formatted size, so the title becomes the quick-clean text followed
                // by a space and the size in brackets.
                var sizeContent = String.format(" (%s)", size);
                title += sizeContent;
            }

            binding.tvCleanStatus.setText(title);
            binding.tvCleanStatus.setTextColor(ContextCompat.getColor(context, hasJunk ? R.color.ug : R.color.eg));

            setLottieResId(hasJunk ? R.raw.j : R.raw.k);
            if (binding != null) {
                binding.tvPremiumButton.setVisibility(appPref.isAlwaysTrue() ? View.GONE : View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCountDownView() {
        if (binding == null) {
            return;
        }
        // The holiday sale takes priority; the flash sale is fetched only when no holiday sale is
        // active.
        if (HolidaySaleManager.isHolidaySaleActive()) {
            fetchHolidaySale();
        } else {
            fetchFlashSale();
        }
    }

    private void updateMemoryUsage() {
        try {
            int used = getUsageStoragePercent();
            if (binding != null) {
                // A value of 0, including the NaN case rounded to 0 when both sizes are still 0,
                // is shown as "--" instead of "0".
                binding.tvStoragePercent.setText(used == 0 ? "--" : String.valueOf(used));
            }
            if (binding != null) {
                binding.pbStorage.setProgress(used);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Cancels the running countdown, so its tick listener stops writing to views that may be
        // recreated.
        if (countdownSaleEvent != null) {
            countdownSaleEvent.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownSaleEvent != null) {
            countdownSaleEvent.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Disposing the set ends the storage subscription, so onComplete cannot touch a fragment
        // that has been detached.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_home");
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentChange(FragmentSelectedEvent event) {
        if (event == null) {
            return;
        }
        // Only a selection of this fragment refreshes the storage gauge and the junk status.
        if (event.getFragment() instanceof HomeFragment) {
            updateHomeResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting here makes the next getRamUser start from a fresh reading instead of an old
        // maximum.
        availableRAM = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPremiumActiveEvent(PremiumActiveEvent event) {
        if (binding != null) {
            // The ad is hidden and the badge, dashboard icon, banner and cards are rebuilt, so the
            // upgrade card and banner drop out once isAlwaysTrue holds.
            binding.flAdContainer.setVisibility(View.GONE);
            binding.ivPremiumBadge.setVisibility(appPref.isAlwaysTrue() ? View.VISIBLE : View.GONE);
            binding.tvCustomDashboard.setCompoundDrawablesWithIntrinsicBounds(
                    appPref.isAlwaysTrue() ? R.drawable.ji : R.drawable.jz, 0, 0, 0);
        }
        initFeature();
        initFuntionAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Parked tools open first, before the views refresh.
        initAdsResume();

        if (appPref.hasLanguageChanged()) {
            appPref.saveLanguageCode();
        }
        ResumeTracker.trackResume(context);
        showWarningModeIfPossible();
        getRamUser();
        // The sale countdown is set up only when the host is MainActivity.
        if (context instanceof MainActivity) {
            updateCountDownView();
        }
        binding.ivPremiumBadge.setVisibility(appPref.isAlwaysTrue() ? View.VISIBLE : View.GONE);
        binding.tvCustomDashboard.setCompoundDrawablesWithIntrinsicBounds(
                appPref.isAlwaysTrue() ? R.drawable.ji : R.drawable.jz, 0, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDashBoard(DashBoardEvent event) {
        // Rebuilds the grid and the cards after a dashboard edit, so the random card is again
        // drawn from tools not on the dashboard.
        initDashBoardAdapter();
        initFuntionAdapter();
        CustomSnackbar.make(getResources().getString(R.string.edit_dashboard_successfully), R.drawable.of, binding.rootLayout).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlashSaleWhenBackFromPremium(PurchaseClosedEvent event) {
        PurchaseHelper.showInterstitialIfEligible(requireContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRateIfNeeded(RatingPlaceholder event) {
        // The rating prompt is skipped while permissions are still needed, and during a sale until
        // the sale screen has been shown in this session; it then appears at most once per session
        // and only if not yet rated.
        if (permissionUtils.needsPermissionRequest(requireContext())) return;
        var saleManager = SaleManager.getInstance();
        if (saleManager.isSaleActive() || HolidaySaleManager.isHolidaySaleActive()) {
            if (!appPref.isSaleShowedInSession()) {
                return;
            }
        }
        if (!appPref.isRated() && !appPref.isRateShowedInSession()) {
            AppUtils.showRateDialogOnce(requireContext());
        }
    }
    /**
     * Redraws the storage gauge and the junk status without reading storage again.
     */
    public void updateHomeResume() {
        updateMemoryUsage();
        showWarningModeIfPossible();
    }
    @Override
    public void onAllow() {
        // Same path as tapping the clean status: the junk cleaner opens after the interstitial if
        // one shows, and at once otherwise.
        if (InterstitialAdManager.instance.tryShowHomeInterstitial(
                (Activity) context, "it_junk_cleanner", "before", "after", () -> DashBoardFunctions.openFunction(context, ResultType.JUNK))) {
            resultType = ResultType.JUNK;
        } else {
            DashBoardFunctions.openFunction(context, ResultType.JUNK);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JunkDeleteDoneEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJunkClean(JunkCleanEvent event) {

    }

    @Override
    public void itemMinusClick(Function function, int position) {
        var resultType = function.getResultType();
        // ADS entries never go through an interstitial and return after opening the special card's
        // target.
        if (resultType == ResultType.ADS) {
            if (funtionCp != null) {
                AppUtils.openAppOrStore(context, funtionCp.getCiItem().getId());
            }
            return;
        }
        String placementKey = getPlacementKey(resultType);
        // Types without a placement key, such as PREMIUM, open directly; DEEP_CLEAN uses its own
        // interstitial call and the other keyed types use the home one.
        if (!TextUtils.isEmpty(placementKey)) {
            boolean hasAd = false;
            if (resultType == ResultType.DEEP_CLEAN) {
                hasAd = InterstitialAdManager.instance.tryShowDeepCleanInterstitial(
                        (Activity) context, placementKey, "before", "after", () -> DashBoardFunctions.openFunction(context, resultType));
            } else {
                hasAd = InterstitialAdManager.instance.tryShowHomeInterstitial(
                        (Activity) context, placementKey, "before", "after", () -> DashBoardFunctions.openFunction(context, resultType));
            }
            // A shown ad parks the type for onResume; otherwise the tool opens now.
            if (hasAd) {
                this.resultType = resultType;
            } else {
                DashBoardFunctions.openFunction(context, resultType);
            }
        } else {
            DashBoardFunctions.openFunction(context, resultType);
        }
    }

    @Override
    public void onDenied() {
        // Marks the denial and clears the ask-again flag that onAskAgain sets.
        appPref.markResultPermissionDenied();
        appPref.setResultPermissionAskAgain(false);
    }

    @Override
    public void onAskAgain() {
        appPref.setResultPermissionAskAgain(true);
        // Shows the ask-again dialog with a cancel listener bound to that same dialog.
        var permissionDialog = new PermissionDialog(getActivity(), PermissionHelper.PermissionState.ASKAGAIN);
        permissionDialog.setOnCancelListener(new PermissionCancelListener(permissionDialog));
        permissionDialog.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_clean_status:
                if (InterstitialAdManager.instance.tryShowHomeInterstitial(
                        (Activity) context, "it_junk_cleanner", "before", "after", () -> DashBoardFunctions.openFunction(context, ResultType.JUNK))) {
                    resultType = ResultType.JUNK;
                } else {
                    DashBoardFunctions.openFunction(context, ResultType.JUNK);
                }
                break;
            case R.id.tv_premium_button:
                DashBoardFunctions.openFunction(context, ResultType.PREMIUM);
                break;
            case R.id.tv_custom_dashboard:
                EventTracker.getInstance().logEvent("h_custom_dashboard");
                // The dashboard editor opens when isAlwaysTrue holds, and the unlock screen
                // otherwise.
                if (appPref.isAlwaysTrue()) {
                    var intent = new Intent(requireContext(), DashBoardActivity.class);
                    startActivity(intent);
                } else {
                    var intent = new Intent(requireContext(), UnlockDashBoardActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public int getUsageStoragePercent() {
        try {
            // Used share rounded to a whole percent; for example, 64 GB total with 16 GB free
            // gives 48/64 = 0.75, then 75. With both sizes at 0 the double division gives NaN,
            // which Math.round turns into 0.
            long result = Math.round(((double) (totalMemorySize - availableMemorySize) / (double) totalMemorySize) * 100.0d);
            return (int) result;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void updateFlashSaleCountdown(long diff) {
        try {
            // A positive remaining time fills the three countdown parts into the button and
            // banner; at zero or below, both return to their default text.
            if (diff > 0) {
                var timeElapsed = SizeFormatter.formatCountdownParts(diff);
                binding.tvPremiumButton.setText(requireContext().getString(R.string.count_down_time_without_sec, timeElapsed[0], timeElapsed[1], timeElapsed[2]));
                binding.tvPremiumBanner.setText(Html.fromHtml(requireContext().getString(R.string.flash_sale, timeElapsed[0], timeElapsed[1], timeElapsed[2])));
            } else {
                binding.tvPremiumButton.setText(R.string.upgrade);
                binding.tvPremiumBanner.setText(Html.fromHtml(getString(R.string.try_premium_bottom_content)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    public void updateHolidaySaleCountdown(long diff) {
        try {
            if (diff > 0) {
                var timeElapsed = SizeFormatter.formatCountdownParts(diff);
                binding.tvPremiumButton.setText(requireContext().getString(R.string.count_down_time_without_sec, timeElapsed[0], timeElapsed[1], timeElapsed[2]));
            } else {
                binding.tvPremiumButton.setText(getString(R.string.upgrade));
                // Ending the holiday sale here makes the next updateCountDownView take the
                // flash-sale path.
                HolidaySaleManager.setHolidaySaleActive(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    private Function getFuntionRandom() {
        var functions = DashBoardFunctions.defaultFunctions();
        var listSelected = appPref.getDashBoardList();
        // The index is uniform over 0 to size-1; for example, a size of 4 gives nextInt(4), which
        // is 0 to 3. An empty list returns null, so no random card is added.
        var functionList = DashBoardFunctions.filterAvailable(functions, listSelected);
        if (functionList.isEmpty()) {
            return null;
        }
        var random = new Random();
        var numStart = 0;
        var numEnd = functionList.size() - 1;
        // With numStart at 0 this reduces to nextInt(size).
        var randomNum = random.nextInt((numEnd - numStart) + 1) + numStart;
        return functionList.get(randomNum);
    }

    private String getPlacementKey(ResultType resultType) {
        var placementKey = "";
        // Unlisted types keep the empty key, which itemMinusClick treats as having no
        // interstitial.
        switch (resultType) {
            case RAM:
                placementKey = "it_ram_optimize";
                break;
            case DEEP_CLEAN:
                placementKey = "it_deep_clean";
                break;
            case ANTIVIRUS:
                placementKey = "it_antivirus";
                break;
            case BATTERY:
                placementKey = "it_smart_battery";
                break;
            case JUNK:
                placementKey = "it_junk_cleanner";
                break;
        }
        return placementKey;
    }
}
