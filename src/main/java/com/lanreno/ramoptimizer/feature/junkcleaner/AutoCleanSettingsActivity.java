/*
 * Lets the user turn scheduled auto-clean on or off, choose how often it runs and a data-size
 * option, and pick which junk categories it covers. Every change is written straight to
 * AppPreferences. initViews copies the stored values into the widgets. The enable switch then
 * schedules or cancels through AutoCleanScheduler using intervalMillis, which onTimeChecked keeps
 * in step with the interval radio group. On back, a RatingPlaceholder event is posted only if
 * auto-clean was switched on during this visit.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.service.alarm.autoclean.AutoCleanScheduler;
import com.lanreno.ramoptimizer.utils.EventTracker;

import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity3;
import unnamed.CleanSettingsBinding;

public class AutoCleanSettingsActivity extends BaseActivity3<CleanSettingsBinding> {

    /**
     * Assigned in initViews before any listener is attached, because every listener and both radio
     * handlers read or write through it.
     */
    private AppPreferences settings;
    /**
     * Used both as the repeat period and as the delay to the first run. It is written only by
     * onTimeChecked, so it stays 0 until one of the interval radios reports a check; for example,
     * 48 hours gives 172,800,000 ms.
     */
    private long intervalMillis;
    /**
     * Reflects only switch changes made on this screen and starts false, so opening the screen
     * with auto-clean already on and leaving it alone posts no rating event on back.
     */
    private boolean autoCleanEnabled = false;

    /**
     * A null caller is ignored; otherwise the screen is opened for a result with a fixed request
     * code.
     */
    public static void start(Activity from) {
        if (from != null) {
            from.startActivityForResult(new Intent(from, AutoCleanSettingsActivity.class), 0x1c8);
        }
    }

    @Override
    protected CleanSettingsBinding getBinding() {
        return CleanSettingsBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("NonConstantResourceId")
    public void onTimeChecked(RadioGroup group, int id) {
        int selectedId = group.getCheckedRadioButtonId();
        // Each case updates the label and the interval. Only while auto-clean is on and the choice
        // differs from the stored one does it repeat the schedule call, with the first run at now
        // plus the interval; otherwise the interval is just kept for when the switch is turned on.
        switch (selectedId) {
          case R.id.rb_24h:
              binding.tvTimeClean.setText(getString(R.string.auto_clean_time, 24));
              intervalMillis = TimeUnit.HOURS.toMillis(24L);
              if (settings.isAutoClean() && selectedId != settings.getTimeCleanIdRadioChecked()) {
                  AutoCleanScheduler.schedule(this, intervalMillis, System.currentTimeMillis() + intervalMillis);
              }
              break;
            case R.id.rb_48h:
                binding.tvTimeClean.setText(getString(R.string.auto_clean_time, 48));
                intervalMillis = TimeUnit.HOURS.toMillis(48L);
                if (settings.isAutoClean() && selectedId != settings.getTimeCleanIdRadioChecked()) {
                    AutoCleanScheduler.schedule(this, intervalMillis, System.currentTimeMillis() + intervalMillis);
                }
                break;
            case R.id.rb_72h:
                binding.tvTimeClean.setText(getString(R.string.auto_clean_time, 72));
                intervalMillis = TimeUnit.HOURS.toMillis(72L);
                if (settings.isAutoClean() && selectedId != settings.getTimeCleanIdRadioChecked()) {
                    AutoCleanScheduler.schedule(this, intervalMillis, System.currentTimeMillis() + intervalMillis);
                }
                break;
          case R.id.rb_1_week:
              binding.tvTimeClean.setText(getString(R.string.auto_clean_time_week));
              // One week is computed as 24 hours times 7, giving 604,800,000 ms.
              intervalMillis = TimeUnit.HOURS.toMillis(24L) * 7;
              if (settings.isAutoClean() && selectedId != settings.getTimeCleanIdRadioChecked()) {
                  AutoCleanScheduler.schedule(this, intervalMillis, System.currentTimeMillis() + intervalMillis);
              }
              break;
        }
        // Stored only after the switch above, so the comparisons still see the previous choice;
        // storing it earlier would make every comparison equal and no change would ever
        // reschedule.
        settings.setTimeCleanIdRadioChecked(id);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        binding.toolbarBinding.titleView.setText(getString(R.string.toolkit_auto_clean));
        binding.toolbarBinding.backButton.setOnClickListener(new BackClickListener(this));
        settings = AppPreferences.getInstance(this);
        // The saved state is applied before the listener is attached, so opening the screen logs
        // no event and makes no schedule or cancel call. As a result, autoCleanEnabled turns true only when
        // the user flips the switch here.
        binding.swEnableAutoClean.setChecked(settings.isAutoClean());
        binding.swEnableAutoClean.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The field and the preference are both updated before the schedule or cancel call, so
            // either call runs with the preference already matching the switch.
            autoCleanEnabled = isChecked;
            settings.setAutoClean(isChecked);

            if (isChecked) {
                //Enable AutoClean
                EventTracker.getInstance().logEvent("t_auto_clean_on"); //auto clean trigger:on
                // Turning the switch on uses whatever intervalMillis the restored or latest radio
                // choice set. For example, switching on at time T with 24 hours selected puts the
                // first run at T + 86,400,000 ms.
                AutoCleanScheduler.schedule(this, intervalMillis, System.currentTimeMillis() + intervalMillis);
            }else {
                //Disable AutoClean
                EventTracker.getInstance().logEvent("t_auto_clean_of");  //auto clean trigger:off
                AutoCleanScheduler.cancel(this);
            }
        });

        // Each category switch is restored before its listener is attached, so restoring writes
        // nothing back; afterwards each flip only stores its flag.
        binding.swCacheData.setChecked(settings.isCleanCacheDataEnabled());
        binding.swCacheData.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanCacheDataEnabled(b));

        binding.swFileTrash.setChecked(settings.isCleanFileTrashEnabled());
        binding.swFileTrash.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanFileTrashEnabled(b));

        binding.swApk.setChecked(settings.isCleanApkEnabled());
        binding.swApk.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanApkEnabled(b));

        binding.swCacheAds.setChecked(settings.isCleanCacheAdsEnabled());
        binding.swCacheAds.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanCacheAdsEnabled(b));

        binding.swPhotoSmall.setChecked(settings.isCleanPhotoSmallEnabled());
        binding.swPhotoSmall.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanPhotoSmallEnabled(b));

        binding.swFileEntry.setChecked(settings.isCleanFileEntryEnabled());
        binding.swFileEntry.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanFileEntryEnabled(b));

        binding.swClipboard.setChecked(settings.isCleanClipboardEnabled());
        binding.swClipboard.setOnCheckedChangeListener((buttonView, b) -> settings.setCleanClipboardEnabled(b));

        binding.swNotiAfterAutoClean.setChecked(settings.isNotiAfterCleanEnabled());
        binding.swNotiAfterAutoClean.setOnCheckedChangeListener((buttonView, b) -> settings.setNotiAfterCleanEnabled(b));

        // Both listeners are attached before the saved choices are restored, so the setChecked
        // calls below run onTimeChecked and onDataChecked, which fill the labels and
        // intervalMillis. Restoring the stored choice does not repeat the schedule call, since the
        // restored id matches the stored one.
        binding.rgTimeAutoClean.setOnCheckedChangeListener(this::onTimeChecked);
        binding.rgDataAutoClean.setOnCheckedChangeListener(this::onDataChecked);

        // Any stored id that matches no case falls to the default branch: 48 hours for the
        // interval and the third data option (100 in its label).
        int selectedId = settings.getTimeCleanIdRadioChecked();
        int dataSettingCleanId = settings.getDataCleanIdRadioChecked();

        switch (selectedId) {
          case R.id.rb_24h:
              binding.rb24h.setChecked(true);
              break;
            case R.id.rb_72h:
                binding.rb72h.setChecked(true);
                break;
          case R.id.rb_1_week:
                binding.rbOneWeek.setChecked(true);
              break;
            default:
                binding.rb48h.setChecked(true);
                break;
        }

        switch (dataSettingCleanId) {
            case R.id.rb_data1:
                binding.rbData1.setChecked(true);
                break;
            case R.id.rb_data2:
                binding.rbData2.setChecked(true);
                break;
            case R.id.rb_data4:
                binding.rbData4.setChecked(true);
                break;
            case R.id.rb_data5:
                binding.rbData5.setChecked(true);
                break;
            default:
                binding.rbData3.setChecked(true);
                break;
        }
    }

    /**
     * Only changes the label and stores the radio id; the sizes 10, 50, 100, 150 and 250 appear
     * only as label arguments here, and no scheduling call is made.
     */
    public void onDataChecked(RadioGroup group, int id) {
        int selectedId = group.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rb_data1:
                binding.tvDataClean.setText(getString(R.string.auto_clean_data, 10));
                break;
            case R.id.rb_data2:
                binding.tvDataClean.setText(getString(R.string.auto_clean_data, 50));
                break;
            case R.id.rb_data3:
                binding.tvDataClean.setText(getString(R.string.auto_clean_data, 100));
                break;
            case R.id.rb_data4:
                binding.tvDataClean.setText(getString(R.string.auto_clean_data, 150));
                break;
            case R.id.rb_data5:
                binding.tvDataClean.setText(getString(R.string.auto_clean_data, 250));
                break;
        }
        // The id is stored even when it matches none of the cases, and in that case the label
        // keeps its previous text.
        settings.setDataCleanIdRadioChecked(id);
    }

    @Override
    public void onBackPressed() {
        // True only if the last switch change on this screen turned auto-clean on; turning it on
        // and then off again leaves it false, so no event is posted.
        if (autoCleanEnabled) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RatingPlaceholder());
        }
        this.finish();
    }

}
