/*
 * Shows device storage broken down by category. start packs a CleanStats list and the system,
 * available and total sizes into an Intent. initViews reads them back, fills the segmented bar and
 * the used-of-total line, and shows the system and apps rows at once. It then measures photo,
 * video, audio and document sizes on an io thread, and update writes them on the main thread and
 * hides empty sections. Back presses go through the same interstitial and finishOnResume handshake
 * as the deep-clean screen.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.views.CustomSeekBarView;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseActivity2;
import unnamed.InterstitialAdManager;
import unnamed.SizeFormatter;
import unnamed.StorageUtils;

public class StorageDetailsActivity extends BaseActivity2 {
    /**
     * Set from the ad helper's return value in onBackPressed. onResume clears it, then calls
     * finish().
     */
    private boolean finishOnResume;
    @BindView(R.id.layout_apps)
    ConstraintLayout layoutApps;
    @BindView(R.id.layout_audio)
    ConstraintLayout layoutAudio;
    @BindView(R.id.layout_document)
    ConstraintLayout layoutDocument;
    @BindView(R.id.layout_other)
    ConstraintLayout layoutOther;
    @BindView(R.id.layout_photo)
    ConstraintLayout layoutPhoto;
    @BindView(R.id.layout_system)
    ViewGroup layoutSystem;
    @BindView(R.id.layout_video)
    ConstraintLayout layoutVideo;
    /**
     * The category sizes start at 0. The background task in initViews writes them, and update
     * reads them on the main thread. A value of 0 hides the matching section.
     */
    private long audioSize = 0;
    @BindView(R.id.seek_bar_storage)
    CustomSeekBarView seekBarStorage;
    private AppPreferences storageInfo;
    @BindView(R.id.tv_apps_used)
    TextView tvAppsUsed;
    @BindView(R.id.tv_audio_used)
    TextView tvAudioUsed;
    @BindView(R.id.tv_document_used)
    TextView tvDocumentUsed;
    @BindView(R.id.tv_other_used)
    TextView tvOtherUsed;
    @BindView(R.id.tv_photo_used)
    TextView tvPhotoUsed;
    @BindView(R.id.tv_system_used)
    TextView tvSystemUsed;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_use_storage)
    TextView tvUseStorage;
    @BindView(R.id.tv_video_used)
    TextView tvVideoUsed;
    /**
     * Copied from Intent extras in initViews. A missing extra leaves 0.
     */
    private long systemSize = 0;
    private long availableSize = 0;
    private long totalSize = 0;
    private long videoSize = 0;
    private long photoSize = 0;
    private long documentSize = 0;
    private long otherSize = 0;
    /**
     * Stays null when the Intent has no extra_progress_list, and is passed to setSegments either
     * way.
     */
    private List<CleanStats> usageItems;

    /**
     * Hides a section only for exactly 0. Any other value, negative included, shows it.
     */
    private void setSectionVisible(long size, View view) {
        view.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Called on the main thread after the background task, whether it completed or failed. On
     * failure the fields keep the values assigned before the error, and the rest stay 0.
     */
    private void update() {
        this.tvOtherUsed.setText(SizeFormatter.formatSize(this, this.otherSize));
        this.tvPhotoUsed.setText(SizeFormatter.formatSize(this, this.photoSize));
        this.tvVideoUsed.setText(SizeFormatter.formatSize(this, this.videoSize));
        this.tvAudioUsed.setText(SizeFormatter.formatSize(this, this.audioSize));
        this.tvDocumentUsed.setText(SizeFormatter.formatSize(this, this.documentSize));
        setSectionVisible(this.photoSize, this.layoutPhoto);
        setSectionVisible(this.videoSize, this.layoutVideo);
        setSectionVisible(this.audioSize, this.layoutAudio);
        setSectionVisible(this.documentSize, this.layoutDocument);
        setSectionVisible(this.otherSize, this.layoutOther);
    }

    /**
     * Does nothing for a null context. The cast throws ClassCastException if the list type is not
     * Serializable. These extra keys must match the ones initViews reads.
     */
    public static void start(Context context, List<CleanStats> list, long systemSize, long availableSize, long totalSize) {
        if (context != null) {
            Intent intent = new Intent(context, StorageDetailsActivity.class);
            intent.putExtra("extra_progress_list", (Serializable) list);
            intent.putExtra("extra_system_size", systemSize);
            intent.putExtra("extra_available_memory_size", availableSize);
            intent.putExtra("extra_total_memory_size", totalSize);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bg;
    }

    @Override
    protected void initViews(Bundle bundle) {
        Intent intent = getIntent();
        // Only the list is checked for presence. The three sizes fall back to 0 through
        // getLongExtra's default.
        if (intent.hasExtra("extra_progress_list")) {
            this.usageItems = (List) intent.getSerializableExtra("extra_progress_list");
        }
        this.systemSize = intent.getLongExtra("extra_system_size", 0);
        this.availableSize = intent.getLongExtra("extra_available_memory_size", 0);
        this.totalSize = intent.getLongExtra("extra_total_memory_size", 0);
        // invalidate makes the bar redraw with the new segments.
        this.seekBarStorage.setSegments(this.usageItems);
        this.seekBarStorage.invalidate();
        // Kept for the background task, which reads the stored per-category totals from it.
        this.storageInfo = AppPreferences.getInstance(this);
        this.tvToolbarTitle.setText(getString(R.string.storage_details_title));
        // Used space is total minus available. Example: a total of 64,000 and 20,000 available
        // show 44,000 used of 64,000.
        this.tvUseStorage.setText(getString(R.string.deep_cleaner_use_storage, new Object[]{SizeFormatter.formatSize(this, this.totalSize - this.availableSize), SizeFormatter.formatSize(this, this.totalSize)}));
        // The system row appears only on API 26 (Android 8.0) and above, and is always hidden
        // below that. On 26+ setSectionVisible still hides it when systemSize is 0.
        if (Build.VERSION.SDK_INT >= 26) {
            this.layoutSystem.setVisibility(View.VISIBLE);
            this.tvSystemUsed.setText(SizeFormatter.formatSize(this, this.systemSize));
            setSectionVisible(this.systemSize, this.layoutSystem);
        } else {
            this.layoutSystem.setVisibility(View.GONE);
        }
        TextView textView = this.tvAppsUsed;
        if (textView != null) {
            // The apps row uses the stored total from AppPreferences, not an Intent extra, and is
            // hidden when that total is 0.
            textView.setText(SizeFormatter.formatSize(this, AppPreferences.getInstance(this).getTotalAppsSize()));
            setSectionVisible(AppPreferences.getInstance(this).getTotalAppsSize(), this.layoutApps);
        }
        // Media sizes are measured off the main thread; "other" is whatever the known categories don't cover
        Completable.create(
            (CompletableEmitter e) ->
            {
                // The assignments run in order. If one throws, the fields after it stay 0, and
                // onError still calls update.
                this.photoSize = StorageUtils.getPhotoStats(this).getSize();
                this.videoSize = StorageUtils.getVideoStats(this).getSize();
                this.audioSize = StorageUtils.getAudioStats(this).getSize();
                this.documentSize = StorageUtils.getDocumentStats(this).getSize();
                // other = total - (system + available + apps + stored photo, video, audio and
                // document totals). The four media totals come from storageInfo, not from the
                // fields just measured. Example: total 100, system 10, available 30, apps 20 and
                // media totals of 25 give 100 - 85 = 15.
                this.otherSize = this.totalSize - ((this.systemSize + this.availableSize) + ((AppPreferences.getInstance(this).getTotalAppsSize() + this.storageInfo.getTotalPhotoSize() + this.storageInfo.getTotalVideoSize() + this.storageInfo.getTotalAudioSize() + this.storageInfo.getTotalDocumentSize())));
                e.onComplete();
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                StorageDetailsActivity.this.update();
            }

            @Override
            public void onError(@NonNull Throwable th) {
                StorageDetailsActivity.this.update();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        InterstitialAdManager adManager = InterstitialAdManager.instance;
        // When the ad is shown, the activity is closed once it comes back to the foreground
        if (this.finishOnResume = InterstitialAdManager.tryShowDeepCleanInterstitial(this, "it_storage_detail", "after", "after", this::finish)) {
            return;
        }
        // Default back handling runs only when no interstitial was shown.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.finishOnResume) {
            this.finishOnResume = false;
            finish();
        }
    }
}
