/*
 * Media summary screen that counts photos, videos and audio on the device and shows a preview
 * section for each kind that has items. Each onResume runs the three storage scans on an io thread
 * and passes the results back through AtomicReferences. On the main thread it copies them into the
 * ResultHolder fields and the cached counts. It then either shows the empty layout or rebuilds the
 * three sections through the static update methods. Subscriptions collect in a lazily created
 * CompositeDisposable that onDestroy disposes. A back press may show an interstitial, and
 * shouldFinishOnResume makes the next resume close the screen instead of rescanning.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.deepcleaner.PhotoPreviewAdapter;
import com.lanreno.ramoptimizer.feature.deepcleaner.VideoPreviewAdapter;
import com.lanreno.ramoptimizer.feature.media.model.AudioModel;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.rate.RatingPlaceholder;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.HtmlUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BaseActivity2;
import unnamed.InterstitialAdManager;
import unnamed.ResultHolder;
import unnamed.StorageUtils;

public class MediaManagerActivity extends BaseActivity2 {

    /**
     * Count value meaning a section has no items. The update methods hide a section when its count
     * equals it.
     */
    public static final int NONE = 0;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;

    @BindView(R.id.tv_audio_count)
    TextView tvAudioCount;
    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;

    @BindView(R.id.layout_audio)
    ConstraintLayout clAudio;
    @BindView(R.id.layout_photo)
    ConstraintLayout clPhoto;
    @BindView(R.id.layout_video)
    ConstraintLayout clVideo;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Set from the interstitial call's result in onBackPressed. onResume reads it and clears it.
     */
    private boolean shouldFinishOnResume;

    /**
     * Replaced as whole objects in onComplete by the holders the scan returns. They are never
     * filled in place.
     */
    private ResultHolder<List<String>> photoPaths = new ResultHolder<>();
    private ResultHolder<List<String>> videoPaths = new ResultHolder<>();
    private ResultHolder<List<AudioModel>> audioList = new ResultHolder<>();

    /**
     * Cached photo and video counts. They change only on a successful scan, and onError reuses
     * them. The audio count is not cached and is read from audioList each time.
     */
    private int photoCount;
    private int videoCount;
    /**
     * Created in the first onSubscribe. Every resume adds one more subscription to it.
     */
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.b0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvToolbarTitle.setText(getString(R.string.toolkit_media_manager));
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is shown, the screen is finished after it closes or on the next resume.
        shouldFinishOnResume = InterstitialAdManager.tryShowDeepCleanInterstitial(
                this, "it_media_manager", "after", "after", new FinishOnConfirmCallback(this));
        // When the interstitial call returns true, the screen does not finish here and no rating
        // event is posted.
        if (shouldFinishOnResume) {
            return;
        }
        // Otherwise a RatingPlaceholder event goes out on the default EventBus before the screen
        // finishes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RatingPlaceholder());
        finish();
    }

    @OnClick(R.id.btn_view_more_photo)
    public void onBtnViewMorePhotoClicked() {
        EventTracker.getInstance().logEvent("MEDIA_VIEW_PHOTO");
        // true selects photos in openMediaPage, and false selects videos.
        openMediaPage(true);
    }

    @OnClick(R.id.btn_view_more_video)
    public void onBtnViewMoreVideoClicked() {
        EventTracker.getInstance().logEvent("MEDIA_VIEW_VIDEO");
        openMediaPage(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a scan that is still running from delivering its result to the observer
        // after the activity is destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from an interstitial started by a back press: the flag is cleared, and the
        // screen finishes without starting a new scan.
        if (shouldFinishOnResume) {
            shouldFinishOnResume = false;
            finish();
            return;
        }
        // These references carry the scan results from the io thread to the main-thread callbacks.
        // The lambda sets them before it signals completion.
        final AtomicReference<ResultHolder<List<String>>> scannedPhotos = new AtomicReference<>();
        final AtomicReference<ResultHolder<List<String>>> scannedVideos = new AtomicReference<>();
        final AtomicReference<ResultHolder<List<AudioModel>>> scannedAudios = new AtomicReference<>();
        // The three scans run one after another on a single io thread. An exception thrown by any
        // of them ends the Completable through onError and not onComplete.
        Completable.create(emitter -> {
            scannedPhotos.set(StorageUtils.getImageFiles(MediaManagerActivity.this));
            scannedVideos.set(StorageUtils.getVideoFiles(MediaManagerActivity.this));
            scannedAudios.set(StorageUtils.getAudioModels(MediaManagerActivity.this));

            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The first subscription creates the container, and later resumes reuse
                        // it.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        // The scanned holders replace the fields, so the section updates below
                        // read this scan's lists.
                        photoPaths = scannedPhotos.get();
                        videoPaths = scannedVideos.get();
                        audioList = scannedAudios.get();
                        if (progressbar != null) {
                            progressbar.setVisibility(View.GONE);
                        }
                        // An exception while counting or building the sections is printed. It
                        // leaves the views as they were at that point, with the progress bar
                        // already hidden.
                        try {
                            photoCount = photoPaths.get().size();
                            videoCount = videoPaths.get().size();

                            // The empty state shows only when all three kinds are empty. It
                            // hides every section before returning.
                            if (photoCount <= 0 && videoCount <= 0 && audioList.get().size() <= 0) {
                                if (layoutEmpty != null) {
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                }
                                updatePhotoSection(MediaManagerActivity.this);
                                updateVideoSection(MediaManagerActivity.this);
                                updateAudioSection(MediaManagerActivity.this);
                                return;
                            } else if (layoutEmpty != null) {
                                layoutEmpty.setVisibility(View.GONE);
                            }

                            updatePhotoSection(MediaManagerActivity.this);
                            updateVideoSection(MediaManagerActivity.this);
                            updateAudioSection(MediaManagerActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (progressbar != null) {
                            progressbar.setVisibility(View.GONE);
                        }
                        // The fields are unchanged on error, so these counts come from the last
                        // successful scan. On a first resume they are the initial zeros and the
                        // initial audio holder.
                        if (photoCount <= 0 && videoCount <= 0 && audioList.get().size() <= 0) {
                            if (layoutEmpty != null) {
                                layoutEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the photo section only when photoCount is above zero. It then formats the header
     * string with the count as HTML. It sets a horizontal list and attaches a new
     * PhotoPreviewAdapter over the scanned paths. Every call replaces the adapter and the layout
     * manager.
     */
    static void updatePhotoSection(MediaManagerActivity photoFragment) {
        photoFragment.clPhoto.setVisibility(photoFragment.photoCount == NONE ? View.GONE : View.VISIBLE);
        if (photoFragment.photoCount > NONE) {
            photoFragment.tvPhotoCount.setText(HtmlUtils.fromHtml(photoFragment.getString(R.string.media_manager_photo,
                    String.valueOf(photoFragment.photoCount))));
            photoFragment.rvPhoto.setLayoutManager(new LinearLayoutManager(photoFragment, RecyclerView.HORIZONTAL, false));

            PhotoPreviewAdapter adapter = new PhotoPreviewAdapter(photoFragment.photoPaths.get());
            adapter.setListener((shouldOpenInPicsContent, path) -> {
                if (shouldOpenInPicsContent) {
                    EventTracker.getInstance().logEvent("MEDIA_VIEW_PHOTO");
                    photoFragment.openMediaPage(true);
                } else {
                    StorageUtils.openFile(photoFragment, path, "image/*");
                }
            });
            photoFragment.rvPhoto.setAdapter(adapter);
        }
    }

    static void updateVideoSection(MediaManagerActivity videoFragment) {
        videoFragment.clVideo.setVisibility(videoFragment.videoCount == NONE ? View.GONE : View.VISIBLE);
        if (videoFragment.videoCount > NONE) {
            videoFragment.tvVideoCount.setText(HtmlUtils.fromHtml(videoFragment.getString(R.string.media_manager_video,
                    String.valueOf(videoFragment.videoCount))));
            videoFragment.rvVideo.setLayoutManager(new LinearLayoutManager(videoFragment, RecyclerView.HORIZONTAL, false));

            VideoPreviewAdapter adapter = new VideoPreviewAdapter(videoFragment, videoFragment.videoPaths.get());
            adapter.setListener((shouldOpenInPicsContent, path) -> {
                if (shouldOpenInPicsContent) {
                    EventTracker.getInstance().logEvent("MEDIA_VIEW_VIDEO");
                    videoFragment.openMediaPage(false);
                } else {
                    StorageUtils.openFile(videoFragment, path, "video/*");
                }
            });
            videoFragment.rvVideo.setAdapter(adapter);
        }
    }

    /**
     * Reads the count straight from audioList and not from a cached field. The header shows the
     * full count, while AudioAdapter lists at most three rows. With seven items the header shows 7
     * and three rows appear.
     */
    static void updateAudioSection(MediaManagerActivity activity) {
        List<AudioModel> audios = activity.audioList.get();
        int count = audios.size();

        activity.clAudio.setVisibility(count == NONE ? View.GONE : View.VISIBLE);
        if (count > NONE) {
            activity.tvAudioCount.setText(HtmlUtils.fromHtml(activity.getString(R.string.media_manager_audio,
                    String.valueOf(count))));
            // Vertical rows here, unlike the horizontal photo and video previews.
            activity.rvAudio.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

            AudioAdapter adapter = new AudioAdapter(activity, audios);
            activity.rvAudio.setAdapter(adapter);
        }
    }

    /**
     * Stores the flag under the extra "TYPE_SHOW_PHOTO" for MediaPhotoActivity. Callers pass true
     * for photos and false for videos.
     */
    private void openMediaPage(boolean show) {
        Intent intent = new Intent(this, MediaPhotoActivity.class);
        intent.putExtra("TYPE_SHOW_PHOTO", show);
        startActivity(intent);
    }
}
