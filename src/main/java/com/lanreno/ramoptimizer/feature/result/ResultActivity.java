/*
 * Builds and runs the screen shown after an optimization finishes. initViews reads the intent
 * extras, picks the header message and number, shows or loads the native ad, links the collapsing
 * header to the toolbar title, and fills the card list with an upsell, auto clean, up to two
 * random dashboard functions and an ad card. Card taps come back through onActionClick, back
 * presses may show an interstitial before closing, and each resume refreshes the list, the rating
 * block and the storage permission prompts.
 */
package com.lanreno.ramoptimizer.feature.result;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.PurchaseHelper;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.customdashboard.DashBoardFunctions;
import com.lanreno.ramoptimizer.feature.junkcleaner.JunkCleanerActivity;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.feature.result.model.Function;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.PermissionCancelListener;
import com.lanreno.ramoptimizer.utils.PermissionDialog;
import com.lanreno.ramoptimizer.utils.PermissionHelper;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity3;
import unnamed.PurchaseClosedEvent;
import unnamed.FunctionProvider;
import unnamed.InterstitialAdManager;
import unnamed.NativeTemplateAdManager;
import unnamed.ResultBinding;
import unnamed.StorageAccessHelper;
import unnamed.StorageUtils;

public class ResultActivity extends BaseActivity3<ResultBinding> implements FunctionAdapter.ActionListener, PermissionHelper.PermissionCallback {

    private FunctionAdapter adapter;
    /**
     * Value of the "new_path" extra; when non-empty the screen switches to share mode with the
     * passed message and a share button that opens this file.
     */
    private String newPath;
    private AppPreferences prefs;
    private PermissionHelper permissionHelper;
    /**
     * Set when a back press pushed an interstitial, so the screen also finishes on the next
     * onResume after the ad.
     */
    private boolean finishOnResume;
    public static final int DEFAULT_ID = 0;

    /**
     * Starts ResultAdActivity, not this class; that activity may show an interstitial first and
     * then forwards the same four extras here.
     */
    public static void start(Context context, String message, String numberResult, ResultType resultType, boolean isOptimized) {
        Intent intent = new Intent(context, ResultAdActivity.class);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_number_result", numberResult);
        intent.putExtra("extra_type_result", resultType);
        intent.putExtra("extra_type_optimized", isOptimized);
        context.startActivity(intent);
    }

    /**
     * Returns a uniformly random element, or null for an empty list.
     */
    private Function pickRandomFunction(List<Function> list) {
        if (list.isEmpty()) return null;
        Random random = new Random();
        int index = random.nextInt(list.size());
        return list.get(index);
    }

    /**
     * ADS functions open the linked app or its store page; any other type is opened through
     * DashBoardFunctions, and this screen finishes only when that succeeded, so it stays up if
     * nothing opened.
     */
    @Override
    public void onActionClick(Function f) {
        if (f == null) return;
        if (f.getResultType() == ResultType.ADS) {
            AppUtils.openAppOrStore(this, f.getCiItem().getId());
        } else {
            boolean openSuccess = DashBoardFunctions.openFunction(ResultActivity.this, f.getResultType());
            if (openSuccess) {
                finish();
            }
        }
    }

    @Override
    protected ResultBinding getBinding() {
        return ResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AppUtils.setStatusBarColor(this, getStatusColor(), false);
        prefs = AppPreferences.getCachedInstance();

        permissionHelper = new PermissionHelper();
        permissionHelper.setCallback(this);

        Intent intent = getIntent();
        String message = intent.getStringExtra("extra_message");
        String numberResult = intent.getStringExtra("extra_number_result");
        boolean isOp = intent.getBooleanExtra("extra_type_optimized", false);
        // May be null when the extra is absent; the message switch and the list filter both
        // tolerate that.
        ResultType resultType = (ResultType) getIntent().getSerializableExtra("extra_type_result");

        newPath = intent.getStringExtra("new_path");

        // Without a path, sharing is hidden; an optimized result hides the message and uses style
        // kx, otherwise the message comes from the result type.
        if (TextUtils.isEmpty(newPath)) {
            binding.shareButton.setVisibility(View.GONE);
            if (isOp) {
                binding.messageView.setVisibility(View.GONE);
                binding.numberView.setTextAppearance(this, R.style.kx);
            } else {
                binding.numberView.setTextAppearance(this, R.style.ky);
                String text = null;

                if (resultType != null) {
                    // positions of the result types in ResultType
                    switch (resultType.ordinal()) {
                        // Several ordinals share a message, and ordinals 5, 6, 9, 10 and any above
                        // 11 fall to default, leaving text null so the message view is hidden.
                        case 0:
                            text = getString(R.string.ram_freed);
                            break;
                        case 1:
                            text = getString(R.string.ram_freed);
                            break;
                        case 2:
                            text = getString(R.string.junk_clean_happy);
                            break;
                        case 3:
                            text = getString(R.string.hibernate_happy_one);
                            break;
                        case 4:
                            text = getString(R.string.junk_clean_happy);
                            break;
                        case 7:
                            text = getString(R.string.ram_freed);
                            break;
                        case 8:
                            text = getString(R.string.photo_optimized);
                            break;
                        case 11:
                            text = getString(R.string.junk_clean_happy);
                            break;
                        default:
                            break;
                    }
                }
                if (!TextUtils.isEmpty(text)) {
                    binding.messageView.setVisibility(View.VISIBLE);
                    binding.messageView.setText(text);
                } else {
                    binding.messageView.setVisibility(View.GONE);
                }
            }
        } else {
            // Share mode shows the passed message as is, and no optimized styling is applied.
            binding.messageView.setText(message);
            binding.messageView.setVisibility(View.VISIBLE);
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.shareButton.setOnClickListener(this::onShareClick);
        }

        if (binding != null) {
            NativeTemplateAdManager adManager = NativeTemplateAdManager.INSTANCE;
            // A preloaded ad is shown at once; otherwise loading starts and AdLoadListener shows
            // or hides the container when it completes.
            if (adManager.isAdLoaded("nt_result")) {
                boolean shown = adManager.showAd(binding.adContainer, "nt_result");
                binding.adContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
            } else {
                adManager.loadAd(ResultActivity.this, binding.adContainer,
                    "nt_result", new AdLoadListener(ResultActivity.this, adManager));
            }

        }

        binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));
        binding.toolbar.backButton.setIcon(R.drawable.j2);

        // Holds the last offset for the lambda, which cannot reassign a local; starting at -1 lets
        // the first callback through, and unchanged offsets are skipped.
        AtomicInteger previousOffset = new AtomicInteger(-1);
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (previousOffset.get() != verticalOffset) {
                previousOffset.set(verticalOffset);

                // Fraction collapsed, clamped to 0..1: with a total scroll range of 200 and an
                // offset of -50, val is 0.25, so the header gets alpha and scale 0.75.
                float val = Math.max(0f, Math.min(((float) (-verticalOffset)) / appBarLayout.getTotalScrollRange(), 1f));

                binding.header.setAlpha(1 - val);
                binding.header.setScaleX(1 - val);
                binding.header.setScaleY(1 - val);

                binding.toolbar.titleView.setAlpha(1 - val);
                // Fully collapsed: the title is shown at full opacity with the number, or with the
                // message in share mode, overriding the fade above that would leave it at 0.
                if (val == 1) {
                    binding.toolbar.titleView.setAlpha(val);
                    binding.toolbar.titleView.setText(binding.numberView.getText().toString());
                    if(!TextUtils.isEmpty(newPath)) {
                        binding.toolbar.titleView.setText(binding.messageView.getText().toString());
                    }
                }
                // Fully expanded: the title goes back to the congratulations text.
                if (val == 0) {
                    binding.toolbar.titleView.setText(R.string.result_congrats);
                }
            }
        });
        // The cast requires the app bar to sit in a CoordinatorLayout; the callback stops drags on
        // the bar itself.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarDragCallback(this));
        }

        if (!TextUtils.isEmpty(numberResult)) {
            binding.numberView.setVisibility(View.VISIBLE);
            binding.numberView.setText(numberResult);
        } else {
            binding.numberView.setVisibility(View.GONE);
        }

        // Card order: upsell (only when isAlwaysTrue is false), auto clean, up to two random
        // dashboard functions, then the ad card if one exists.
        List<Function> list = new ArrayList<>();
        if (!prefs.isAlwaysTrue()) {
            Function fUpgrade = new Function()
                .setIcon(R.drawable.li)
                .setTitle(R.string.result_block_ads).setContent(R.string.result_block_ads_content)
                .setActionName(R.string.upgrade)
                .setActionStyle(R.style.h0)
                .setResultType(ResultType.PREMIUM);
            list.add(fUpgrade);
        }

        list.add(new Function(
            R.drawable.j3,
            R.string.toolkit_auto_clean,
            R.string.toolkit_desc_auto_clean,
            R.string.optimize,
            R.style.h2,
            null,
            ResultType.AUTO_CLEAN
        ));

        // Candidates exclude the type just run and AUTO_CLEAN, which already has its fixed card.
        List<Function> functions = DashBoardFunctions.visibleFunctions(this);
        List<Function> fTakeOut = new ArrayList<>();

        // Removes every entry matching the current type or AUTO_CLEAN. Iterating backwards keeps
        // the remaining indices valid after each removal.
        for (int i = functions.size() - 1; i >= 0; i--) {
            Function function = functions.get(i);
            if (function.getResultType() == resultType || function.getResultType() == ResultType.AUTO_CLEAN) {
                functions.remove(i);
            }
        }

        // The first pick is removed before the second, so both differ: with three candidates one
        // of three is taken, then one of the remaining two; with one candidate only one card is
        // added.
        Function fRan1 = pickRandomFunction(functions);
        if (fRan1 != null) {
            fTakeOut.add(fRan1);
            functions.remove(fRan1);
        }

        Function fRan2 = pickRandomFunction(functions);
        if (fRan2 != null) {
            fTakeOut.add(fRan2);
        }

        if (!fTakeOut.isEmpty()) {
            list.addAll(fTakeOut);
        }

       Function nt = FunctionProvider.getAdFunction();
        if (nt != null) {
            list.add(nt);
        }

        RecyclerView rcv = binding.recyclerView;
        // The constructor attaches the adapter to rcv and takes this activity as its
        // ActionListener.
        adapter = new FunctionAdapter(list, this, rcv);

        binding.rateContainer.setVisibility(View.VISIBLE);

        // Runs after 50 ms on the scroll view's queue and brings it back to the top.
        binding.scrollView.postDelayed(new ScrollRunnable(this), 50L);

        binding.rateLayout.rateIcon.setVisibility(View.GONE);
        binding.rateLayout.rateSubtitle.setVisibility(View.GONE);
        binding.rateLayout.rateHint.setVisibility(View.GONE);

        // The rate button is wired only while not yet rated; tapping it opens the store page, logs
        // the event and marks the app rated, after which onResume hides the block.
        if (!prefs.isRated()) {
            binding.rateContainer.setVisibility(View.VISIBLE);

            binding.rateLayout.rateButton.setOnClickListener((v) -> {
                AppUtils.openMarketPage(this);
                EventTracker.getInstance().logEvent("ratting_oke_popup_sc_congrats");
                prefs.setRate(true);
            });
        }
    }

    public void onShareClick(View view) {
        EventTracker.getInstance().logEvent("t_photo_cog_viewphot");
        StorageUtils.openFile(this, newPath, "image/*");
    }

    /**
     * Click action of the grant dialog below API 30 when the ask-again flag is not set.
     */
    public void onPermissionClick(View v) {
        ActivityCompat.requestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS, 456);
    }

    /**
     * Permission granted: opens the junk cleaner, in its solved variant when no junk size is
     * stored, then closes this screen.
     */
    @Override
    public void onAllow() {
        if (!prefs.hasJunkSize()) {
            JunkCleanerActivity.openSolved(this);
        } else {
            JunkCleanerActivity.open(this);
        }
        finish();
    }

    /**
     * Sets the ask-again flag so later requestPermission calls show the storage permission dialog
     * instead of the plain grant dialog.
     */
    @Override
    public void onAskAgain() {
        prefs.setResultPermissionAskAgain(true);
        PermissionDialog dialog = new PermissionDialog(this, PermissionHelper.PermissionState.ASKAGAIN);
        dialog.setOnCancelListener(new PermissionCancelListener(dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // True when an interstitial was pushed; finish is then left to the callback passed in or
        // the next onResume, and no RatingPlaceholder event is posted.
        boolean pushedInterstitial = InterstitialAdManager.tryShowResultInterstitial(this, "it_result", "after", "after", this::finish);
        finishOnResume = pushedInterstitial;
        if (!pushedInterstitial) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RatingPlaceholder());
            finish();
        }
    }

    /**
     * Records the denial and clears ask-again, so the plain grant dialog is used next time below
     * API 30.
     */
    @Override
    public void onDenied() {
        prefs.markResultPermissionDenied();
        prefs.setResultPermissionAskAgain(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the "nt_result" ad shown or loaded in initViews.
        NativeTemplateAdManager.INSTANCE.destroyAd("nt_result");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the screen once back from the interstitial started in onBackPressed.
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }

        // Rebinds all cards so ADS cards switch between open and install after an app was
        // installed or removed while away.
        if (adapter != null) adapter.notifyDataSetChanged();
        // Runs on every resume, so a prompt appears again each time until access is granted.
        requestPermission();

        // Hides the rating block once rated, including right after the rate button sent the user
        // to the store.
        binding.rateContainer.setVisibility(prefs.isRated() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows at most one prompt per call: all-files access on API 30 and above, runtime storage
     * permissions below that (dialog chosen by the ask-again flag), and only once those pass, the
     * StorageAccessHelper grant.
     */
    public void requestPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                AppUtils.showPermissionGrantDialog(this, true, (v) -> permissionHelper.requestAllFilesAccess(this));
                return;
            }
        } else {
            if (!permissionHelper.hasPermissions(this, PermissionHelper.STORAGE_PERMISSIONS)) {
                if (prefs.isResultPermissionAskAgain()) {
                    AppUtils.showStoragePermissionDialog(this, permissionHelper);
                } else {
                    AppUtils.showPermissionGrantDialog(this, true, this::onPermissionClick);
                }
                return;
            }
        }

        if (!StorageAccessHelper.isGranted()) {
            AppUtils.showPermissionGrantDialog(this, false, ResultClickListener.INSTANCE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlashSaleWhenBackFromPremium(PurchaseClosedEvent event) {
        PurchaseHelper.showInterstitialIfEligible(this);
    }

    @Override
    protected int getStatusColor() {
        return R.color.tb;
    }

}
