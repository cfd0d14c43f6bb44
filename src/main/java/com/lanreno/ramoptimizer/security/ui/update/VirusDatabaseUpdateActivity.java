/*
 * Screen for checking and installing virus-dataset updates. The check button runs DatasetFetcher
 * on an io thread and passes the JSON to DatasetDownloadObserver on the main thread. A run ends
 * either in that observer or through an UpdateResult event from EventBus, and most endings call
 * resetUpdateState, which re-enables the button, clears the updating flag and redraws the version
 * text. The screen also stores the Wi-Fi-only preference and offers a static helper that trims the
 * dataset table.
 */
package com.lanreno.ramoptimizer.security.ui.update;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.model.DataSetModel;
import com.lanreno.ramoptimizer.security.model.VpsConfig;
import com.lanreno.ramoptimizer.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.BaseActivity3;
import unnamed.VirusDatabaseUpdateBinding;


public class  VirusDatabaseUpdateActivity extends BaseActivity3<VirusDatabaseUpdateBinding> implements View.OnClickListener {


    /**
     * Assigned in initViews. The display, reset, switch and click paths all dereference it, so
     * none of them may run earlier.
     */
    AppPreferences prefs;

    public static final int DEFAULT_FLAG = 0;


    @SuppressLint("SetTextI18n")
    private void displayVersionInfo() {
       VpsConfig configModel = prefs.getVpsConfig();
        if (configModel == null) return;
        // The timestamp is read as epoch milliseconds. A non-numeric value throws
        // NumberFormatException to the caller, because this line sits outside the try below.
        long timestamp = Long.parseLong(configModel.getLAST_MODIFIED_TIMESTAMP());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        String versionNum = configModel.getDB_VERSION();
        int month = calendar.get(Calendar.MONTH);
        String date;
        String[] months = new DateFormatSymbols().getMonths();
        // Calendar.MONTH is zero-based, matching the index into getMonths(). For example, a March
        // timestamp gives 2, which selects months[2].
        if (month >= 0 && month <= 11) {
            date = months[month];
        } else {
            date = "wrong";
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
      try {
          // The string is formatted with the version as an int, then the day, month name and year.
          // A non-numeric DB_VERSION throws here and leaves the text unchanged.
          String versionTemp = getString(R.string.version_data,Integer.parseInt(versionNum), day, date, year);
          binding.versionText.setText(versionTemp);
      }catch (Exception exception){
          exception.printStackTrace();
      }
    }

    /**
     * Runs DataSetTrimmer on an io thread and ignores its outcome; every observer callback is
     * empty.
     */
    public static void trimDatasets(final Context context) {
        Single.create(new DataSetTrimmer(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<DataSetModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<DataSetModel> dataSetModels) {

                    }

                    @Override
                    public void onError(Throwable ex) {
                    }
                });
    }


    @Override
    protected VirusDatabaseUpdateBinding getBinding() {
        return VirusDatabaseUpdateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        prefs = AppPreferences.getInstance(this);

        binding.toolbar.title.setText(R.string.virus_database_update);
        binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));

        ConstraintLayout clUpdateOverWiFi = findViewById(R.id.cl_update_over_wifi_only);
        binding.checkUpdateButton.setOnClickListener(this);
        clUpdateOverWiFi.setOnClickListener(this);
        binding.wifiOnlySwitch.setChecked(prefs.isWifiOnly());
        // Every change is written straight to preferences, whether it comes from a tap on the
        // switch or from the row toggle in onClick.
        binding.wifiOnlySwitch.setOnCheckedChangeListener(this::onWifiOnlyChanged);

        // Keeps the button disabled while the stored updating key is true, so reopening the screen
        // during a run cannot start a second run.
        if (prefs.getBoolean("key_updating_virus_dataset", Boolean.FALSE)) {
            binding.checkUpdateButton.setEnabled(false);
        }

        displayVersionInfo();
    }

    /**
     * Callable from any thread, because the work is posted to the UI thread before it touches
     * views. It also cancels the notification with id 9148.
     */
    final void resetUpdateState() {
        runOnUiThread(() -> {
            displayVersionInfo();
            try {
                binding.checkUpdateButton.setEnabled(true);
                prefs.setUpdating(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(9148);
        });
    }

    /**
     * Delivered only between onStart and onStop. Success and failure differ only in the toast;
     * both reset the state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateListener(UpdateResult updateResult) {
        if (updateResult.isSuccess()) {
            Toast.makeText(this, getString(R.string.updateComplete), Toast.LENGTH_SHORT).show();
            resetUpdateState();
        } else {
            Toast.makeText(this, getString(R.string.connecting_faild), Toast.LENGTH_SHORT).show();
            resetUpdateState();
        }
    }

    public void onWifiOnlyChanged(CompoundButton compoundButton, boolean b) {
        prefs.putBoolean("key_wifi_virus_update", b);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_update_over_wifi_only:
            case R.id.sw_update_over_wifi_only:
                // Toggling the switch fires onWifiOnlyChanged, which saves the new value.
                binding.wifiOnlySwitch.setChecked(!binding.wifiOnlySwitch.isChecked());
                break;
            case R.id.tv_check_for_update:
                boolean onlyWifi = AppPreferences.getInstance(VirusDatabaseUpdateActivity.this).isWifiOnly();
                // Proceeds when Wi-Fi is up with Wi-Fi-only on, or when any network is up with it
                // off. For example, mobile data alone with Wi-Fi-only on shows the failure toast
                // and stops.
                if (!(AppUtils.isWifiConnected(this) && onlyWifi)
                        && !(AppUtils.isNetworkConnected(this) && !onlyWifi)) {
                    Toast.makeText(VirusDatabaseUpdateActivity.this, getString(R.string.connecting_faild), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the async work starts; the observer or the UpdateResult handler
                // turns it back on.
                binding.checkUpdateButton.setEnabled(false);
                prefs.setUpdating(true);
                String downloadPath = getExternalFilesDir(null).getPath();

                Toast.makeText(VirusDatabaseUpdateActivity.this, getString(R.string.conneting_dataset), Toast.LENGTH_SHORT).show();
                // The fetch runs on an io thread, while the observer runs on the main thread
                // because it shows toasts and touches views.
                Maybe.create(new DatasetFetcher(this,
                                "lanreno_mos_dataset_update"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DatasetDownloadObserver(this, downloadPath, "db_vps.dat"));
                break;
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, since EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
