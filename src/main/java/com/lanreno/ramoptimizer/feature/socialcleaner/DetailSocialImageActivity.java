/*
 * Lets the user review and select image caches from the shared cache list before returning to
 * SocialCleanerActivity. initViews reads the list from AppSolvingManager and moves type-1 entries
 * into the image list that DetailSocialAdapter shows. It keeps the rest aside and totals the image
 * sizes for the header. Selection changes edit the flags in place. On back, both lists are merged
 * and written back, then returned with the starting position and whether any image is selected.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;
import com.lanreno.ramoptimizer.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;
import unnamed.SizeFormatter;
import unnamed.StorageAccessHelper;

@SuppressLint("NonConstantResourceId")
public class DetailSocialImageActivity extends BaseActivity2 {

    @BindView(R.id.tb)
    Toolbar tb;

    @BindView(R.id.tv_total_image)
    TextView tvTotalSizeImage;

    @BindView(R.id.iv_checkbox)
    AppCompatImageView ivCheckbox;

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    private DetailSocialAdapter adapter;
    private List<CacheApp> otherCaches, imageCaches;

    /**
     * Summed once in initViews; later selection changes do not alter it.
     */
    private long totalImageSize = 0L;
    private int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.am;
    }

    /**
     * Counts selected images and compares the count with the list size; an empty list gives 0 ==
     * 0, so it reports true.
     */
    private boolean areAllSelected() {
        int selectedCount = 0;
        for (CacheApp c : imageCaches) {
            if (c.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount == imageCaches.size();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        List<CacheApp> cacheApps = AppSolvingManager.getInstance().getCacheApps();
        // -1 is the default when the extra is absent and leads to finish().
        selectedPosition = getIntent().getIntExtra("extra_position", -1);
        if (selectedPosition == -1) {
            finish();
        }

        otherCaches = new ArrayList<>();
        imageCaches = new ArrayList<>();
        if (cacheApps == null) {
            finish();
            return;
        }
        for (CacheApp c : cacheApps) {
            // Entries of type 1 go to imageCaches: for types 1, 1 and 2 sized 100, 200 and 50,
            // imageCaches gets two entries and totalImageSize becomes 300.
            if (c.getTypeCache() == 1) {
                totalImageSize += c.getSizeCache();
                imageCaches.add(c);
            } else {
                otherCaches.add(c);
            }
        }

        tvTotalSizeImage.setText(getString(R.string.social_totle_image, imageCaches.size(),
                SizeFormatter.formatSize(this, totalImageSize)));

        tb.setNavigationOnClickListener(new BackClickListener(this));
        // The header checkbox starts checked only when every image is already selected, which
        // includes an empty list.
        ivCheckbox.setSelected(areAllSelected());

        adapter = new DetailSocialAdapter(this, imageCaches);

        rvPhoto.setAdapter(adapter);
        adapter.setListener(new DetailSocialImageListener(this));

        ivCheckbox.setOnClickListener(this::onSelectAllClicked);
    }

    /**
     * Updates one image's flag, then re-derives the header checkbox so it stays checked only while
     * all images are selected.
     */
    public void setItemSelected(int position, boolean isSelected) {
        imageCaches.get(position).setSelected(isSelected);
        ivCheckbox.setSelected(areAllSelected());
        adapter.notifyDataSetChanged();
    }

    public void onSelectAllClicked(View view) {
        // Toggles the header checkbox and copies its new state to every image, so one tap selects
        // or clears all.
        ivCheckbox.setSelected(!ivCheckbox.isSelected());
        boolean isSelected = ivCheckbox.isSelected();
        for (CacheApp c : imageCaches) {
            c.setSelected(isSelected);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Other caches go first and images after, so the merged list may be ordered differently
        // from the one read in initViews.
        ArrayList<CacheApp> caches = new ArrayList<>();
        caches.addAll(otherCaches);
        caches.addAll(imageCaches);
        Intent intent = new Intent(this, SocialCleanerActivity.class);
        AppSolvingManager.getInstance().setCacheApps(caches);
        intent.putExtra("extra_position", selectedPosition);
        // The result reports whether at least one image is selected, under the extra_select_all
        // key.
        boolean anySelected = false;
        for (CacheApp c : imageCaches) {
            if (c.isSelected()) {
                anySelected = true;
                break;
            }
        }
        intent.putExtra("extra_select_all", anySelected);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRateIfNeeded(RatingPlaceholder ratingPlaceholder) {
        // Storage access depends on the API level: 30 and above need all-files access, and 23 to
        // 29 need the runtime write permission (0 is PERMISSION_GRANTED). Older versions count as
        // granted.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean hasStorageAccess;
        if (sdkInt >= 30) {
            hasStorageAccess = Environment.isExternalStorageManager();
        } else if (sdkInt >= 23
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            hasStorageAccess = false;
        } else {
            hasStorageAccess = true;
        }
        // Both that check and StorageAccessHelper must pass before a rating dialog is considered.
        if (!hasStorageAccess || !StorageAccessHelper.isGranted()) {
            return;
        }

        AppPreferences appPreferences = AppPreferences.getCachedInstance();
        if (!appPreferences.isRated() || !appPreferences.isRateShowedInSession()) {
            AppUtils.showRateDialogOnce(this);
        }
    }

}
