/*
 * Shows the big-file screen: formatted total sizes for video, photo, audio and documents, preview
 * lists, and a rarely-used entry. initViews creates the BigFileScanner and calls loadFileSizes,
 * which formats the sizes on the io scheduler and fills the texts on the main thread.
 * loadFileSizes runs again from reloadData and when the detail screen returns 1001. onResume looks
 * up the views, wires the clicks and subscribes the four preview observers. Subscriptions from
 * loadFileSizes collect in a lazily created CompositeDisposable that onDestroy disposes. Back
 * first tries an interstitial, then posts a RatingPlaceholder event.
 */
package com.lanreno.ramoptimizer.feature.bigfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.utils.HtmlUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BannerView;
import unnamed.BaseStorageActivity;
import unnamed.BigFileScanner;
import unnamed.InterstitialAdManager;
import unnamed.SizeFormatter;

public class BigFileActivity extends BaseStorageActivity {

    private TextView audioSizeView;
    private TextView videoSizeView;
    private TextView photoSizeView;
    private TextView documentSizeView;

    /**
     * Package-visible and assigned in onResume, before the observers created there receive this
     * activity.
     */
    RecyclerView audioList;
    RecyclerView videoList;
    RecyclerView photoList;
    RecyclerView documentList;

    ViewGroup audioLayout;
    ViewGroup videoLayout;
    ViewGroup photoLayout;
    ViewGroup documentLayout;

    /**
     * Created in initViews and read by both loadFileSizes and the preview subscriptions in
     * onResume.
     */
    private BigFileScanner fileStats;
    private ViewGroup bannerContainer;
    /**
     * Created on the first addDisposable call, so it stays null until loadFileSizes subscribes.
     */
    private CompositeDisposable disposables;
    /**
     * Set by onBackPressed. If an interstitial was shown, the next onResume finishes the screen.
     */
    private boolean adShown;
    /**
     * Keeps repeated loadFileSizes calls from adding a second banner.
     */
    private boolean bannerAdded;

    /**
     * Adds a banner on the first call, then computes the four category sizes off the main thread and shows them. An
     * empty or failed result closes the screen.
     */
    private void loadFileSizes() {
        bannerContainer = findViewById(R.id.ll_banner_view);
        if (bannerContainer != null && !bannerAdded) {
            // A banner failure is only logged, and loading the sizes still goes ahead.
            try {
                BannerView bannerView = new BannerView(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(bannerView, params);
                bannerAdded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs the four size getters on an io thread. The order video, image, audio, document
        // fixes the indexes 0 to 3 that onSuccess reads.
        Single.create(emitter -> {
            List<String> result = new ArrayList<>();
            long[] sizes = new long[]{
                    fileStats.getVideoSize(),
                    fileStats.getImageSize(),
                    fileStats.getAudioSize(),
                    fileStats.getDocumentSize()
            };

            // If all four sizes are zero or below, the list stays empty and the screen finishes.
            // For example, sizes 0,0,0,0 close the screen, while 0,5,0,0 still formats all four.
            if (sizes[0] <= 0 && sizes[1] <= 0 && sizes[2] <= 0 && sizes[3] <= 0) {
                emitter.onSuccess(result);
                return;
            }

            result.add(SizeFormatter.formatSize(this, sizes[0]));
            result.add(SizeFormatter.formatSize(this, sizes[1]));
            result.add(SizeFormatter.formatSize(this, sizes[2]));
            result.add(SizeFormatter.formatSize(this, sizes[3]));
            emitter.onSuccess(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                // Any error in the size work closes the screen.
                throwable.toString();
                BigFileActivity.this.finish();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Registers the subscription so that onDestroy can dispose it, and a late result
                // then no longer reaches the views.
                addDisposable(BigFileActivity.this, disposable);
            }

            @Override
            public void onSuccess(@NonNull Object o) {
                // The raw SingleObserver loses the List<String> type, so the cast restores it
                // unchecked.
                List<String> result = (List<String>) o;

                // A null or empty list falls through to finish. An exception while setting the
                // texts is logged and also ends at finish.
                if (result != null) {
                    try {
                        if (!result.isEmpty()) {
                            BigFileActivity bigFileActivity = BigFileActivity.this;
                            // The indexes follow the sizes array, so the photo view gets index 1,
                            // the image size.
                            setSizeText(bigFileActivity, bigFileActivity.videoSizeView, R.string.media_manager_video, result.get(0));
                            setSizeText(bigFileActivity, bigFileActivity.photoSizeView, R.string.media_manager_photo, result.get(1));
                            setSizeText(bigFileActivity, bigFileActivity.audioSizeView, R.string.media_manager_audio, result.get(2));
                            setSizeText(bigFileActivity, bigFileActivity.documentSizeView, R.string.media_manager_document, result.get(3));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                BigFileActivity.this.finish();
            }
        });
    }

    public void openDetail(String str) {
        // Request code 1000 pairs with the check in onActivityResult.
        startActivityForResult(new Intent(this, BigFileDetailActivity.class).putExtra("TYPE", str), 1000);
    }

    @Override
    protected void initViews(Bundle bundle) {
        fileStats = BigFileScanner.create(this);
        loadFileSizes();
    }

    @Override
    protected void reloadData() {
        loadFileSizes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1001 from the detail screen recomputes the sizes. Any other return
        // keeps the values already shown.
        if (requestCode == 1000 && resultCode == 1001) {
            loadFileSizes();
        }
    }

    @Override
    public void onBackPressed() {
        // finish is passed to the interstitial call. If that call reports it was shown, the rest
        // of the back handling is skipped and adShown lets onResume finish the screen.
        adShown = InterstitialAdManager.tryShowDeepCleanInterstitial(this, "it_deep_big_file", "after", "after", BigFileActivity.this::finish);
        if (adShown) {
            return;
        }
        EventBus.getDefault().post(new RatingPlaceholder());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // disposables is null if no size load has ever subscribed.
        if (disposables != null) {
            disposables.dispose();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the view fields are set before the observers below receive this
        // activity.
        videoSizeView = findViewById(R.id.tv_size_video);
        photoSizeView = findViewById(R.id.tv_size_photo);
        audioSizeView = findViewById(R.id.tv_size_audio);
        documentSizeView = findViewById(R.id.tv_size_document);
        photoList = findViewById(R.id.rv_photo);
        videoList = findViewById(R.id.rv_video);
        audioList = findViewById(R.id.rv_audio);
        documentList = findViewById(R.id.rv_document);
        photoLayout = findViewById(R.id.layout_photo);
        videoLayout = findViewById(R.id.layout_video);
        audioLayout = findViewById(R.id.layout_audio);
        documentLayout = findViewById(R.id.layout_document);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getString(R.string.bf_title_big_files));
        findViewById(R.id.bt_toolbar_back).setOnClickListener(new BackClickListener(this));

        findViewById(R.id.layout_video).setOnClickListener(new VideoFilterClickListener(this));
        findViewById(R.id.layout_audio).setOnClickListener(new AudioFilterClickListener(this));
        findViewById(R.id.layout_document).setOnClickListener(new DocumentFilterClickListener(this));
        findViewById(R.id.layout_photo).setOnClickListener(new ImageFilterClickListener(this));
        findViewById(R.id.layout_rarely).setOnClickListener(v -> openDetail("rarely"));

        BigFileScanner fileStats;

        // Each block re-reads the field and skips its subscription when the scanner has not been
        // created.
        fileStats = this.fileStats;
        if (fileStats != null) {
            fileStats.getVideosSingle().subscribe(new VideoPreviewObserver(this));
        }

        fileStats = this.fileStats;
        if (fileStats != null) {
            fileStats.getImagesSingle().subscribe(new PhotoPreviewObserver(this));
        }

        fileStats = this.fileStats;
        if (fileStats != null) {
            fileStats.getDocumentsSingle().subscribe(new DocumentListObserver(this));
        }

        fileStats = this.fileStats;
        if (fileStats != null) {
            fileStats.getAudioSingle().subscribe(new AudioListObserver(this));
        }
        // Coming back from a shown interstitial lands here. Clearing the flag and finishing
        // completes the back press that onBackPressed left open.
        if (adShown) {
            adShown = false;
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_file;
    }

    /**
     * Static so the anonymous observer can reach the private field. The composite is created on
     * first use.
     */
    static void addDisposable(BigFileActivity activity, Disposable disposable) {
        if (activity.disposables == null) {
            activity.disposables = new CompositeDisposable();
        }
        activity.disposables.add(disposable);
    }

    static void setSizeText(BigFileActivity activity, TextView view, int resId, String status) {
        // Fills the string resource's placeholder with the formatted size and renders it as HTML.
        // Any failure, such as a null view, is only logged.
        try {
            view.setText(HtmlUtils.fromHtml(view.getContext().getString(resId, status)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
