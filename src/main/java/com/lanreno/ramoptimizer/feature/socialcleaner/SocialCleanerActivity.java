/*
 * Screen that lists social apps with removable cache, lets the user pick file caches and image
 * caches per app, and deletes what was picked. SocialCleaner starts loading half a second after
 * initViews, and showAppList installs the app list. The selection methods keep three per-app flags
 * in step (select all, all file caches, all image caches), then refreshTotals recomputes the byte
 * total and the button label from those flags. onCleanClick deletes on an IO thread, and
 * finishWithResult opens the result screen. Back and destroy release the presenter; when back
 * shows an interstitial, finishing waits for onResume.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.AppSocial;
import com.lanreno.ramoptimizer.feature.socialcleaner.model.CacheApp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppSolvingManager;
import unnamed.BaseActivity3;
import unnamed.InterstitialAdManager;
import unnamed.SizeFormatter;
import unnamed.SocialCleanerBinding;

@SuppressLint("NonConstantResourceId")
public class SocialCleanerActivity extends BaseActivity3<SocialCleanerBinding> implements SocialAdapter.SocialActionListener, CleanerCallback {
    public static final int DEFAULT_CACHE_TYPE = 0;
    /**
     * Bytes counted for display; showAppList first sums everything, after which refreshTotals
     * resets it to the selected bytes only.
     */
    private long totalSize = 0;
    private List<AppSocial> socialList;
    private SocialAdapter adapter;
    private SocialCleaner presenter;
    /**
     * Set when back shows an interstitial, so onResume finishes the screen once the ad returns.
     */
    private boolean shouldFinish;

    /**
     * Returns a new list and leaves the input untouched; only its size is used by the selection
     * methods.
     */
    private List<CacheApp> filterCacheByType(List<CacheApp> cacheList, int cacheType) {
        List<CacheApp> filtered = new ArrayList<>();
        for (CacheApp cacheApp : cacheList) {
            if (cacheApp.getTypeCache() == cacheType) {
                filtered.add(cacheApp);
            }
        }
        return filtered;
    }

    @Override
    protected SocialCleanerBinding getBinding() {
        return SocialCleanerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.toolbar.tvTitle.setText(R.string.toolkit_social_clean);
        socialList = new ArrayList<>();
        presenter = new SocialCleaner(this);

        // The delay makes loading start after the rest of initViews has run, so the adapter and
        // its listener already exist.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            presenter.loadSocialApps(this);
        } , 500);

        // Starts with the empty list; showAppList later swaps in the real one.
        adapter = new SocialAdapter(this, socialList);
        adapter.setListener(this);
        binding.rvSocial.setAdapter(adapter);
        binding.btnClean.setOnClickListener(this::onCleanClick);
        binding.toolbar.ivBack.setOnClickListener(new SocialCleanerBackClickListener(this));
    }

    public void onCleanClick(View view) {
        if (presenter != null) {
            // The progress runnable is posted so it runs after this click callback returns.
            new Handler().post(new ShowProgressRunnable(this));

            presenter.setRunning(true);
            SocialCleaner cleaner = presenter;
            // The lambda captures these references, so deletion works on the list as it stands at
            // click time.
            List<AppSocial> apps = socialList;
            // Deletion runs on the IO scheduler and completion is handled on the main thread,
            // where view updates are allowed.
            Completable.create(emitter -> cleaner.deleteCacheFiles(apps, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CleanCompleteObserver(cleaner));
        }
    }

    /**
     * Applies the file-cache checkbox to every type 0 entry of one app. If the app has no image
     * entries, the image flag copies the new value so the two flags agree. Whenever the flags
     * agree, select-all takes their shared value; e.g. selecting cache for an app without images
     * sets all three flags true.
     */
    public void setCacheSelected(int position, boolean isSelectedALL) {
        socialList.get(position).setSelectAllCache(isSelectedALL);
        for (CacheApp cache : socialList.get(position).getCacheAppList()) {
            if (cache.getTypeCache() == 0) {
                cache.setSelected(isSelectedALL);
            }
        }
        adapter.updateList(socialList);
        if (isSelectedALL)
            socialList.get(position).setSelectAll(isSelectedALL);

        int size = filterCacheByType(socialList.get(position).getCacheAppList(), 1).size();
        if (size == 0)
            socialList.get(position).setSelectAllImage(isSelectedALL);

        if (socialList.get(position).isSelectAllImage() == socialList.get(position).isSelectAllCache()) {
            socialList.get(position).setSelectAll(socialList.get(position).isSelectAllImage());
        }
        refreshTotals();
    }

    /**
     * Same flag logic for image entries, applied the other way round. It also recomputes
     * cacheImage as the sum of the selected image entries, so deselecting drops the image size to
     * 0 before the totals are recomputed.
     */
    public void setImageSelected(int position, boolean isSelectedItem) {
        socialList.get(position).setSelectAllImage(isSelectedItem);

        AppSocial appSocial = socialList.get(position);
        List<CacheApp> listCache = socialList.get(position).getCacheAppList();
        for (CacheApp cache : listCache) {
            if (cache.getTypeCache() == 1) {
                cache.setSelected(isSelectedItem);
            }
        }
        appSocial.setCacheAppList(listCache);

        if (isSelectedItem)
            socialList.get(position).setSelectAll(isSelectedItem);

        int size = filterCacheByType(socialList.get(position).getCacheAppList(), 0).size();
        if (size == 0)
            socialList.get(position).setSelectAllCache(isSelectedItem);

        if (socialList.get(position).isSelectAllImage() == socialList.get(position).isSelectAllCache()) {
            socialList.get(position).setSelectAll(socialList.get(position).isSelectAllImage());
        }

        AppSocial appImageSize = socialList.get(position);
        long sizeFileInit = 0;
        for (CacheApp cacheApp : socialList.get(position).getCacheAppList()) {
            if (cacheApp.getTypeCache() == 1 && cacheApp.isSelected())
                sizeFileInit += cacheApp.getSizeCache();
        }
        appImageSize.setCacheImage(sizeFileInit);

        socialList.get(position).setSelectAllImage(isSelectedItem);
        adapter.updateList(socialList);
        refreshTotals();
    }

    /**
     * Sets all flags and all entries directly, then runs both per-type methods so image sizes,
     * flag agreement and totals are recomputed through the usual path.
     */
    public void setAppSelected(int position, boolean isSelectedAllApp){
        socialList.get(position).setSelectAll(isSelectedAllApp);
        socialList.get(position).setSelectAllCache(isSelectedAllApp);
        socialList.get(position).setSelectAllImage(isSelectedAllApp);
        List<CacheApp> listchild = socialList.get(position).getCacheAppList();
        for (CacheApp cacheApp : listchild) {
            cacheApp.setSelected(isSelectedAllApp);
        }
        adapter.updateList(socialList);
        setCacheSelected(position, isSelectedAllApp);
        setImageSelected(position,isSelectedAllApp);
    }

    public void finishWithResult() {
        // Reports the current totalSize, so call it only after refreshTotals has set the value to
        // what is being cleaned.
        ResultActivity.start(this, getString(R.string.all_congratulation), SizeFormatter.formatSize(this, totalSize), ResultType.SOCIAL_CLEAN, false);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The edited entries come back through the shared manager instance, not through
                // the Intent; a missing position extra falls back to row 0.
                List<CacheApp> list = AppSolvingManager.getInstance().getCacheApps();
                int position = data.getIntExtra("extra_position", 0);
                if (list == null)
                    return;
                socialList.get(position).setCacheAppList(list);

                long sizeImage = 0;
                long sizeFile = 0;
                // Image sizes count only selected entries, while file sizes count every type 0
                // entry; e.g. selected 2 MB and unselected 1 MB images plus a 3 MB file give image
                // 2 MB and file 3 MB.
                for (CacheApp cache : list) {
                    if (cache.getTypeCache() == 1 && cache.isSelected())
                        sizeImage += cache.getSizeCache();
                    else if (cache.getTypeCache() == 0)
                        sizeFile += cache.getSizeCache();
                }
                socialList.get(position).setCacheImage(sizeImage);
                socialList.get(position).setCacheFile(sizeFile);
                socialList.get(position).setSelectAllImage(data.getBooleanExtra("extra_select_all", false));
                adapter.notifyDataSetChanged();
                refreshTotals();

            }
        }
    }


    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // Released before the ad decision, so it is released on both paths.
            presenter.release();
        }
        // Assigning inside the condition records whether an interstitial took over; if one did,
        // finishing waits for onResume and the rating event is not posted.
        if (shouldFinish = InterstitialAdManager.showInterstitial(this, "it_social_clean", "after", "after", this::finish)) return;
        EventBus.getDefault().post(new RatingPlaceholder());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Running is cleared before release so that deletion in progress is told to stop
            // first.
            presenter.setRunning(false);
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldFinish) {
            shouldFinish = false;
            finish();
        }
    }

    public void showAppList(List<AppSocial> apps) {
        binding.progressBar.setVisibility(View.GONE);
        if (apps.size() > 0) {
            binding.layoutTotal.setVisibility(View.VISIBLE);
        }

        socialList = apps;
        for (AppSocial app : apps) {
            totalSize += app.getCacheImage() + app.getCacheFile();
        }
        // When no app has any cache, the result screen opens with its last flag true and this
        // screen closes without showing the list.
        if (totalSize == 0) {
            ResultActivity.start(this , getString(R.string.all_congratulation) , getString(R.string.social_clean) ,
                    ResultType.SOCIAL_CLEAN , true);
            finish();
            return;
        }

        // The adapter is set again on the list view, then given the loaded list.
        binding.rvSocial.setAdapter(adapter);
        adapter.updateList(socialList);
        binding.layoutTotal.setVisibility(totalSize <= 0 ? View.GONE : View.VISIBLE);
        binding.btnClean.setVisibility(totalSize <= 0 ? View.GONE : View.VISIBLE);
        binding.btnClean.setText(getString(R.string.social_clener_finish_clean, SizeFormatter.formatSize(this, totalSize)));

        // The formatted size is split into number and unit: e.g. "12.5 MB" gives tvSize "12.5 "
        // after letters are removed, and tvUnit "MB" after digits and other non-letters are
        // removed.
        binding.tvSize.setText(SizeFormatter.formatSize(this, totalSize).replaceAll("[a-zA-Z]", ""));
        binding.tvUnit.setText(SizeFormatter.formatSize(this, totalSize).replaceAll("\\d", "").replaceAll("[^a-zA-Z]", ""));

        adapter.updateList(socialList);
        // Recomputes the total from the selection flags, so the button and labels end up showing
        // the selected bytes, not the full sum above.
        refreshTotals();
    }

    public void refreshTotals() {
        // Counts an app's file bytes only while all its file caches are selected, and its image
        // bytes only while all its images are selected; e.g. 3 MB of selected files plus 2 MB of
        // unselected images gives 3 MB.
        totalSize = 0;
        for (AppSocial app : socialList) {
            if (app.isSelectAllCache()) {
                totalSize += app.getCacheFile();
            }
            if (app.isSelectAllImage())
                totalSize += app.getCacheImage();
        }
        // Also ends the loading state, so the first call reveals the content; a zero total hides
        // the total and the button.
        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.layoutTotal.setVisibility(totalSize == 0 ? View.GONE : View.VISIBLE);
        binding.layoutLoading.setVisibility(View.GONE);
        binding.btnClean.setVisibility(totalSize == 0 ? View.GONE : View.VISIBLE);
        binding.btnClean.setText(getString(R.string.social_clener_finish_clean, SizeFormatter.formatSize(this, totalSize)));

        binding.tvSize.setText(SizeFormatter.formatSize(this, totalSize).replaceAll("[a-zA-Z]", ""));
        binding.tvUnit.setText(SizeFormatter.formatSize(this, totalSize).replaceAll("\\d", "").replaceAll("[^a-zA-Z]", ""));
    }

}
