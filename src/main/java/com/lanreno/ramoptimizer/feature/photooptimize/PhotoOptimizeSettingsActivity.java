/*
 * Lets the user pick one of four compression presets for the first selected photo. It shows the
 * original and, for each pick, a compressed preview with both sizes. A pick saves the preset's
 * quality and screen size plus the checked radio id, which the next visit restores. Each preview
 * is written to the shared output folder and deleted a second after it is shown.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.bumptech.glide.Glide;

import java.io.File;

import me.shouheng.compress.Compress;

import unnamed.BaseActivity3;
import unnamed.CompressTask;
import unnamed.PhotoOptimizeSettingsBinding;
import unnamed.ScanCallback;
import unnamed.SizeFormatter;

public class PhotoOptimizeSettingsActivity extends BaseActivity3<PhotoOptimizeSettingsBinding> {

    /**
     * Shared preference store; the quality and screen size saved here are what
     * PhotoOptimizeActivity uses when optimizing.
     */
    private AppPreferences preferences;
    /**
     * Path from the "photo_optimize_file_path" extra. When empty, no original is shown and
     * compressAndPreview does nothing.
     */
    private String filePath;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.toolbar.tvTitle.setText(R.string.photo_optimize_settings);
        binding.toolbar.btnBack.setOnClickListener(new SettingsToolbarBackListener(this));
        binding.btnBack.setOnClickListener(new SettingsBackButtonListener(this));
        preferences = AppPreferences.getInstance(this);
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("photo_optimize_file_path");
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                long length = file.length();
                Glide.with(PhotoOptimizeSettingsActivity.this)
                        .load(filePath)
                        .into(binding.imgOriginal);
                binding.tvOriginalSize.setText(SizeFormatter.formatSize(this, length));
            }
        }
        // The listener is set before the restore below, so checking the saved button fires
        // onCompressionChanged. That saves the preset again and compresses a preview as soon as
        // the screen opens.
        binding.rgQuality.setOnCheckedChangeListener(this::onCompressionChanged);
        // Restores the labels from the saved radio id. The default branch selects the moderate
        // preset when nothing, or an unknown id, is stored.
        switch (preferences.getQualityRadioChecked()) {
            case R.id.rb_aggressive:
                binding.rbAggressive.setChecked(true);
                binding.tvScreenSize.setText("0.75x");
                binding.tvQuality.setText("70%");
                binding.tvReduction.setText("95%");
                break;
            case R.id.rb_low:
                binding.rbLow.setChecked(true);
                binding.tvScreenSize.setText("1.5x");
                binding.tvQuality.setText("95%");
                binding.tvReduction.setText("70%");
                break;
            case R.id.rb_hight:
                binding.rbHight.setChecked(true);
                binding.tvScreenSize.setText("1x");
                binding.tvQuality.setText("85%");
                binding.tvReduction.setText("90%");
                break;
            default:
                binding.rbModerate.setChecked(true);
                binding.tvScreenSize.setText("1.25x");
                binding.tvQuality.setText("90%");
                binding.tvReduction.setText("80%");
                break;
        }
    }

    @Override
    protected PhotoOptimizeSettingsBinding getBinding() {
        return PhotoOptimizeSettingsBinding.inflate(getLayoutInflater());
    }

    /**
     * Each preset pairs a quality with a screen size: aggressive 70 and "0.75x", moderate 90 and
     * "1.25x", high 85 and "1x", low 95 and "1.5x". Only the quality feeds the compressor here;
     * the screen size is only stored and shown.
     */
    public void onCompressionChanged(RadioGroup group, int checkedId) {
        // Switches on the group's current checked id rather than the checkedId argument. A cleared
        // group (no button checked) matches no case, and nothing is saved except the id.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_aggressive:
                binding.tvScreenSize.setText("0.75x");
                binding.tvQuality.setText("70%");
                binding.tvReduction.setText("95%");
                preferences.setQualityPhotoOptimize(70);
                preferences.setScreenSizePhotoOptimize("0.75x");
                compressAndPreview();
                break;

            case R.id.rb_moderate:
                binding.tvScreenSize.setText("1.25x");
                binding.tvQuality.setText("90%");
                binding.tvReduction.setText("80%");
                preferences.setQualityPhotoOptimize(90);
                preferences.setScreenSizePhotoOptimize("1.25x");
                compressAndPreview();
                break;

            case R.id.rb_hight:
                binding.tvScreenSize.setText("1x");
                binding.tvQuality.setText("85%");
                binding.tvReduction.setText("90%");
                preferences.setQualityPhotoOptimize(85);
                preferences.setScreenSizePhotoOptimize("1x");
                compressAndPreview();
                break;

            case R.id.rb_low:
                binding.tvScreenSize.setText("1.5x");
                binding.tvQuality.setText("95%");
                binding.tvReduction.setText("70%");
                preferences.setQualityPhotoOptimize(95);
                preferences.setScreenSizePhotoOptimize("1.5x");
                compressAndPreview();
                break;
        }
        // The id is stored even when no case matched. After a clearCheck the stored -1 falls to
        // the moderate default on the next open.
        preferences.setQualityRadioChecked(checkedId);
    }

    // Compresses the chosen photo with the current quality to show a preview and its size
    private void compressAndPreview() {
        // Without a source photo no preview is made, which happens when the screen was opened
        // without the path extra.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Same folder PhotoOptimizeActivity writes to. A failed mkdirs is only logged, and
        // compression still targets the folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "Lanreno/PhotoOptimize");

        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.i("optimizePhoto", "optimizePhoto: ");
            }
        }
        // JPEG at the preset quality just saved, e.g. 70 for aggressive, so the preview size
        // matches what optimizing would produce.
        Compress compressor = Compress.with(this, new File(filePath));
        compressor.setFormat(Bitmap.CompressFormat.JPEG);
        compressor.setQuality(preferences.getQualityPhotoOptimize());
        compressor.setTargetDir(folder.getAbsolutePath());
        compressor.setAutoRecycle(true);
        compressor.setCompressListener(new ScanCallback() {
            @Override
            public void onSuccess(Object result) {
                File file = (File) result;
                // The result is cast to File, and nothing is drawn once the activity is finishing.
                if (!isFinishing()) {
                    Glide.with(PhotoOptimizeSettingsActivity.this)
                            .load(file.getPath())
                            .into(binding.imgOptimized);
                    binding.tvOptimizedSize.setText(SizeFormatter.formatSize(PhotoOptimizeSettingsActivity.this, file.length()));
                    // The preview file is deleted after 1000 ms, so previews do not pile up in the
                    // output folder.
                    new Handler().postDelayed(new OptimizedFileRunnable(PhotoOptimizeSettingsActivity.this, file), 1000);
                }
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onStart() {

            }
        });
        CompressTask task = new CompressTask();
        compressor.strategy(task);
        task.execute();
    }
}
