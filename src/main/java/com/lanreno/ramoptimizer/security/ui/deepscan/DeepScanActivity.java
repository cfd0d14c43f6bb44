/*
 * Runs the deep-scan screen. It binds to DeepScanService on resume, gets progress and completion
 * callbacks through ScanCallback, and hands off to DeepScanResultActivity when the scan ends. The
 * bound service is kept in a field that is cleared on stop, on disconnect and on a manual stop, so
 * callers check it for null. Leaving mid-scan promotes the service to a foreground service.
 * Returning rebinds and then starts a scan, keeps watching the running one, or jumps straight to
 * results if the scan already finished.
 */
package com.lanreno.ramoptimizer.security.ui.deepscan;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.home.MainActivity;
import com.lanreno.ramoptimizer.security.service.DeepScanService;
import com.lanreno.ramoptimizer.security.ui.dialog.CustomDialog;

import unnamed.BaseActivity3;
import unnamed.AppPreferences;
import unnamed.DeepScanBinding;
import unnamed.InterstitialAdManager;
import unnamed.NativeTemplateAdManager;

public class DeepScanActivity extends BaseActivity3<DeepScanBinding> implements DeepScanService.ScanCallback {
    DeepScanService service;
    CustomDialog stopDialog;
    private AppPreferences prefs;
    /**
     * Set when exitToMain showed an interstitial; the next onResume then finishes instead of
     * rebinding.
     */
    private boolean adPending;
    /**
     * Gates the UI work in updateScanProgress and onScanFinished; false from onStop until the next
     * onResume.
     */
    private boolean isInForeground = true;
    /**
     * Records that bindService was called without a matching unbind, so onStop can unbind even
     * when no service was ever delivered.
     */
    boolean isBound;

    @Override
    protected DeepScanBinding getBinding() {
        return DeepScanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.iw);
        }

        binding.scanAnimationLayout.circleProgress.setProgress(0);
        // The animation is a square half the screen width, e.g. 1080 px wide gives 540 px; it
        // falls back to 360 when resources are null.
        int desiredSize = getResources() != null ? getResources().getDisplayMetrics().widthPixels / 2 : 720 / 2;
        ViewGroup.LayoutParams layoutParams = binding.scanAnimationLayout.getRoot().getLayoutParams();
        layoutParams.height = desiredSize;
        layoutParams.width = desiredSize;
        binding.scanAnimationLayout.getRoot().setLayoutParams(layoutParams);

        AnimationBuilder animator = ViewAnimator.animate(new View[]{binding.scanAnimationLayout.scanImage});
        animator.startDelay(0);
        animator.property("alpha", 0.5f, 1f);
        animator.duration(1500);
        animator.repeatCount(-1);
        // Repeat count -1 loops forever and repeat mode 2 is ValueAnimator.REVERSE, so alpha
        // pulses 0.5 to 1 and back every 1.5 s.
        animator.repeatMode(2);
        animator.start();

        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(442342);
            // Also cancels the notification whose id came in the launching intent, or id -1 when
            // that extra is absent.
            mNotificationManager.cancel(getIntent().getIntExtra("k_notification", -1));
        }

        if (binding != null) {
            NativeTemplateAdManager mgr = NativeTemplateAdManager.INSTANCE;
            // An ad that is already loaded is shown now, and the container is hidden if showing
            // fails; otherwise it loads asynchronously and the listener takes over.
            if (mgr.isAdLoaded("nt_antivirus")) {
                boolean show = mgr.showAd(binding.adContainer, "nt_antivirus");
                binding.adContainer.setVisibility(show ? View.VISIBLE : View.GONE);
            } else {
                mgr.loadAd(this, binding.adContainer, "nt_antivirus", new DeepScanAdListener(this, mgr));
            }
        }
    }

    public void exitToMain() {
        adPending = InterstitialAdManager.tryShowResultInterstitial(
                this,
                "it_antivirus",
                "after",
                "after",
                new AdExitHandler(this)
        );
        // With the interstitial up, the activity stays open until onResume sees adPending after
        // the ad is closed.
        if (adPending) return;

        // MainActivity is started only when getInstance() returns null, so an existing instance is
        // reused beneath this one.
        if (MainActivity.getInstance() == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (service != null) {
            // A currentIndex of 100 is treated as finished; any other value asks whether to stop
            // or keep scanning in the background. Without a bound service, back leaves straight
            // through exitToMain.
            if (service.currentIndex == 100) {
                super.onBackPressed();
            } else {
                stopDialog = new CustomDialog(this);
                stopDialog.setTitleText(R.string.scanning_stop_title);
                stopDialog.setMessageText(R.string.scanning_stop_message);
                stopDialog.setNegativeText(R.string.scanning_stop_action_stop);
                stopDialog.setPositiveText(R.string.scanning_stop_action_background);
                stopDialog.setListener(new DeepScanDialogListener(this));
                stopDialog.setDismissible(true);
                stopDialog.showDialog();
            }
        } else {
            exitToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAdManager.showResultInterstitial(this);
        prefs = AppPreferences.getInstance(this);
        // A maximum of 100 matches the percentage computed in updateScanProgress.
        binding.progressBar.setMax(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the interstitial, the activity finishes rather than binding again, so
        // no scan is started.
        if (adPending) {
            adPending = false;
            if (MainActivity.getInstance() == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return;
        }
        Intent intent = new Intent(this, DeepScanService.class);
        // Binding happens on every resume; onServiceConnected decides whether to start, follow or
        // finish a scan.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
        isInForeground = true;
        binding.toolbar.setTitle(null);
    }

    @Override
    protected void onStop() {
        isInForeground = false;
        // The callback is cleared first so the service stops reporting to an activity that is no
        // longer visible.
        if (service != null) {
            service.setCallback(null);
            final Intent intent = new Intent(this, DeepScanService.class);
            // Keep an unfinished scan running in the foreground once the screen is left
            if (service.scanning && !service.isScanCompleted()) {
                ContextCompat.startForegroundService(this, intent);
            } else {
                stopService(intent);
            }
            unbindService(serviceConnection);
            isBound = false;
            service = null;
        } else if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
        super.onStop();
    }

    public void onScanResultReady(int indexScanned) {
        // Results open only when the reported index equals the service's current index; then -2 is
        // written so a later report with a real index cannot match again.
        if (service.currentIndex == indexScanned) {
            openResultScreen();
            service.currentIndex = -2;
        }
    }

    private void openResultScreen() {
        Intent intent = new Intent(this, DeepScanResultActivity.class);
        if (service != null) {
            // When the service field is already null, the result screen opens without the
            // "allfile" count.
            intent.putExtra("allfile", service.totalItems);
        }
        startActivity(intent);
        finish();
    }

    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            final DeepScanService.ScanBinder scanBinder = (DeepScanService.ScanBinder) binder;
            service = scanBinder.getService();
            service.setCallback(DeepScanActivity.this);
            // If the scan is complete, the findings are saved, the service is detached and
            // cancelled, and results open. If no scan is running, a new one starts. A scan already
            // in progress just keeps reporting here.
            if (service.isScanCompleted()) {
                prefs.saveDetectedThreats(service.detectedThreats);
                service.setCallback(null);
                service.cancelScan();
                service.currentIndex = -2;
                openResultScreen();
            } else if (!service.scanning) {
                service.startScan();
                // An absent extra (-1) stores 0, a value of 1 is stored as is, and any other value
                // leaves the preference unchanged.
                final int updateStatusPosition = getIntent().getIntExtra("key_position_update_status_scan", -1);
                if (updateStatusPosition == -1) {
                    prefs.putInt("key_position_update_status_scan", 0);
                } else if (updateStatusPosition == 1) {
                    prefs.putInt("key_position_update_status_scan", updateStatusPosition);
                }
            }
            Intent intent = new Intent(DeepScanActivity.this, DeepScanService.class);
            // This ends the started or foreground state set in onStop; the bound connection keeps
            // the service alive while the activity stays bound.
            stopService(intent);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            service = null;
        }
    };

    public void stopScanning() {
        // Returns when the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        // A non-null service means the connection is bound, so unbinding here matches the bind in
        // onResume.
        if (service != null) {
            service.setCallback(null);
            unbindService(serviceConnection);
            isBound = false;
        }
        stopService(new Intent(this, DeepScanService.class));
        // Results open before the field is cleared, so totalItems is still put in the intent.
        openResultScreen();
        service = null;
    }

    public void updateScanProgress(final boolean isScan, final int riskLevel, final String fileName, final int filesDone) {
        try {
            if (!isInForeground) return;
            if (isScan) {
                binding.statusText.setText(getString(R.string.scan_status));
            } else {
                binding.statusText.setText(getString(R.string.scan_file_status));
            }
            applyStatusStyle(riskLevel);
            binding.fileNameText.setText(fileName);
            // Progress is filesDone over the stored total, e.g. 30 of 120 gives 0.25 on the circle
            // and 25 on the bar; the bar uses integer division, so 31 of 120 also gives 25. A
            // total of zero makes the integer division throw, and the catch below ends the update.
            float progressValue = (float) filesDone / prefs.getTotalFiles();
            binding.scanAnimationLayout.circleProgress.setProgress(progressValue);
            // The animated setProgress(int, boolean) exists only from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.progressBar.setProgress(filesDone * 100 / prefs.getTotalFiles(), true);
            } else {
                binding.progressBar.setProgress(filesDone * 100 / prefs.getTotalFiles());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onScanFinished(final int eventId, final int fileCount) {
        // Completion events that arrive while the screen is stopped are ignored, so nothing is
        // saved or opened here.
        if (!isInForeground) return;
        if (stopDialog != null) {
            stopDialog.dismissDialog();
        }
        final Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.r);
        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.q);
        binding.scanAnimationLayout.statusIcon.startAnimation(outAnim);
        binding.scanAnimationLayout.scanImage.setVisibility(View.INVISIBLE);
        binding.scanAnimationLayout.circleProgress.setProgress(0);
        binding.fileNameText.setVisibility(View.INVISIBLE);
        binding.statusText.setText(getString(R.string.scan_success));
        // Moving the index to -2 stops onScanResultReady from opening results a second time while
        // the finish animation runs.
        service.currentIndex = -2;
        // After 300 ms the status icon animates back in; after 1800 ms refreshScanState saves the
        // findings and opens the results.
        new Handler().postDelayed(new ScanAnimationStarter(this, eventId, inAnim), 300);
        new Handler().postDelayed(new ScanStateRefresher(this), 1800);
    }

    /**
     * Runs once the finish animation has played: the findings are stored and the results open.
     */
    public void refreshScanState() {
        // The delayed runnable can fire after the activity has started finishing, so it does
        // nothing then.
        if (isFinishing() || isDestroyed()) return;
        if (service != null) {
            prefs.saveDetectedThreats(service.detectedThreats);
            service.setCallback(null);
        }
        openResultScreen();
    }

    private void applyStatusStyle(int state) {
        // A risk level of zero or below leaves the style as it is. Any positive level switches to
        // the threat colour and icon, and nothing in this screen switches them back.
        if (state <= 0) return;
        // getColor with a Theme argument exists only from API 23; older versions use the
        // deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.threatText.setTextColor(getResources().getColor(R.color.ug, null));
        } else {
            binding.threatText.setTextColor(getResources().getColor(R.color.ug));
        }
        binding.scanAnimationLayout.statusIcon.setImageResource(R.drawable.qj);
    }
}
