/*
 * Runs a junk scan and shows its progress: startScan drives a JunkScanner whose events reach
 * ScanProgressListener, which posts text updates and size additions back here on the main looper.
 * The result passes through an RxJava filter to ScanResultObserver and on to the host's
 * ScanCallback. Afterwards showCleanAnimation or playResultAnimation plays a closing animation
 * whose end opens a result screen and finishes the host activity.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.feature.onboarding.ResultFirstActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import unnamed.JunkScanBinding;
import unnamed.JunkScanCallback;
import unnamed.JunkScanner;
import unnamed.SizeFormatter;

public class JunkCleanerScanView extends FrameLayout {

    private JunkScanner scanner;
    JunkScanBinding binding;
    /**
     * Latest coalesced text update from ScanProgressListener; stopScan removes it from uiHandler.
     */
    Runnable pendingUpdate;
    /**
     * Both handlers run on the main looper: uiHandler carries scan text, mainHandler the delayed
     * size refresh.
     */
    Handler uiHandler;
    private Handler mainHandler;
    private JunkScanCallback scanListener;
    ScanCallback callback;
    /**
     * While updatePending is set, new text updates post nothing; updateScheduled does the same for
     * size refreshes in addSize.
     */
    boolean updatePending = false;
    private boolean updateScheduled = false;
    /**
     * Handle of the filter Single, stored by ScanResultObserver.
     */
    Disposable subscription;
    public long totalSize;
    /**
     * Set by the clean animations; CancelClickListener uses it to override the activity
     * transition.
     */
    Activity hostActivity;

    public static final int INITIAL_PROGRESS = 0;

    public interface ScanCallback {
        void onEmpty(String from);

        void onResult(List<JcGroupItem> result);

        void onCancel();

        void onError(String message);
    }

    /**
     * The total grows on every call, but only one refresh is queued per 2 ms window and it reads
     * totalSize when it runs, so additions of 100 and 200 inside one window show as a single
     * update of 300.
     */
    static void addSize(JunkCleanerScanView view, long addSize) {
        view.totalSize += addSize;
        Runnable addSizeTask = () -> {
            view.updateScheduled = false;
            // Splits at the first run of spaces, no-break or narrow no-break spaces, so a text
            // such as "12.5 MB" fills sizeText with 12.5 and unitText with MB; without a separator
            // the unit is blank.
            String[] formatted = SizeFormatter.formatSize(view.getContext(), view.totalSize).split("[\\s\\u00A0\\u202F]+", 2);
            view.uiHandler.post(() -> {
                // A zero total leaves the previous text in place.
                if (view.totalSize > 0) {
                    view.binding.sizeText.setText(formatted[0]);
                    view.binding.unitText.setText(formatted.length > 1 ? formatted[1] : "");
                }
            });
        };

        // Coalesce frequent size updates into one pending refresh
        if (!view.updateScheduled) {
            view.updateScheduled = true;
            view.mainHandler.postDelayed(addSizeTask, 2);
        }
    }

    public JunkCleanerScanView(Context context) {
        super(context);
        init(context);
    }

    public JunkCleanerScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        binding = JunkScanBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        uiHandler = new Handler(Looper.getMainLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        binding.cancelButton.setOnClickListener(new CancelClickListener(this));
        scanListener = new ScanProgressListener(this);
    }

    /**
     * Never returns null: with no callback set, each call builds a fresh no-op that is not stored,
     * so events are dropped.
     */
    public ScanCallback getCallback() {
        if (callback == null) {
            return new ScanCallback() {
                @Override
                public void onEmpty(String from) {

                }

                @Override
                public void onResult(List<JcGroupItem> result) {

                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(String message) {
                }

            };
        }
        return this.callback;
    }

    /**
     * Scales the animation view in from zero over 500 ms, then plays its animation; the size and
     * label texts hide at once.
     */
    public void animateIconIn() {
        binding.animationView.setVisibility(View.VISIBLE);
        AnimationBuilder builder = ViewAnimator.animate(binding.animationView);
        float[] values = new float[]{0, 1f};
        builder.property("scaleX", values);
        builder.property("scaleY", values);
        builder.duration(500);
        builder.onStop(() -> {
            binding.animationView.playAnimation();
        });
        builder.start();
        binding.sizeText.setVisibility(GONE);
        binding.unitText.setVisibility(GONE);
        binding.labelText.setVisibility(GONE);
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void startScan() {
        // Each call creates a new scanner that reports to the same listener.
        scanner = new JunkScanner(getContext(), scanListener);

        scanner.setIncludeCache(false);
        scanner.startScan();
    }

    public void stopScan() {
        if (scanner != null) {
            // Cancelling only flags the scanner; queued UI posts are then removed so no stale text
            // appears after the stop.
            scanner.setCancelled(true);
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacks(pendingUpdate);
            uiHandler.removeCallbacksAndMessages(null);
        }

    }

    @SuppressLint("WrongConstant")
    public void showCleanAnimation(final JunkCleanerActivity cleanActivity, final String cleanedSize, final String totalMemory) {
        // A null activity leaves hostActivity as it was.
        if (cleanActivity != null) {
            hostActivity = cleanActivity;

        }

        binding.animationView.cancelAnimation();
        binding.animationView.setVisibility(INVISIBLE);
        binding.cancelButton.setVisibility(INVISIBLE);
        binding.animationView.setAnimation(R.raw.d);
        binding.animationView.setRepeatCount(0);

        // densityDpi over 160 gives the dp scale, so the 60 dp inset is 180 px at 480 dpi.
        float density = getContext().getResources().getDisplayMetrics().densityDpi / 160f;
        int inset = (int) (density * 60);

        binding.animationView.setPadding(inset, inset, inset, inset);

        // Once the single play ends, isResultFirst picks the result screen and the host activity
        // is finished.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (AppPreferences.getInstance(getContext()).isResultFirst()) {
                    ResultFirstActivity.start(cleanActivity, cleanedSize, totalMemory, ResultType.JUNK);
                } else {
                    ResultActivity.start(cleanActivity, cleanedSize, totalMemory, com.lanreno.ramoptimizer.feature.result.model.ResultType.JUNK, true);
                }

                if (cleanActivity != null) {
                    cleanActivity.finish();
                }
            }
        });

        // Fades the size and label texts out over 500 ms; animateIconIn then shows, scales and
        // plays the view, and the end of that play fires the listener above.
        AnimationBuilder b = ViewAnimator.animate(binding.sizeText, binding.labelText);
        b.property("alpha", 1f, 0f);
        b.duration(500);
        b.onStop(() -> animateIconIn());
        b.start();
    }

    public void playResultAnimation(final JunkCleanerActivity cleanActivity, final String cleanedSize, final String totalMemory) {
        // Used without a null check, so callers must pass a non-null activity.
        cleanActivity.setMoveToBack(false);
        hostActivity = cleanActivity;

        binding.labelText.setVisibility(GONE);
        binding.sizeText.setVisibility(GONE);
        binding.unitText.setVisibility(GONE);
        binding.cancelButton.setVisibility(INVISIBLE);
        binding.animationView.setVisibility(INVISIBLE);
        binding.animationView.setAnimation(R.raw.d);
        binding.animationView.setRepeatCount(0);
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if (AppPreferences.getInstance(getContext()).isResultFirst()) {
                    ResultFirstActivity.start(cleanActivity, cleanedSize, totalMemory, ResultType.JUNK);
                } else {
                    ResultActivity.start(cleanActivity, cleanedSize, totalMemory, com.lanreno.ramoptimizer.feature.result.model.ResultType.JUNK, true);
                }

                if (cleanActivity != null) {
                    cleanActivity.finish();
                }
            }
        });

        binding.animationView.setVisibility(VISIBLE);
        AnimationBuilder b = ViewAnimator.animate(binding.animationView);
        // The view grows from half size here, and the texts are hidden at once rather than faded.
        float[] values = new float[]{0.5f, 1f};
        b.property("scaleX", values);
        b.property("scaleY", values);
        b.duration(500);
        b.onStop(() -> {
            binding.animationView.playAnimation();
        });
        b.start();


    }
}
