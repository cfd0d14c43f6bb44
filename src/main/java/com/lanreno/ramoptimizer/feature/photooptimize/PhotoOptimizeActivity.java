/*
 * Runs a four-step photo optimizing wizard: select photos, confirm compression settings, choose
 * what happens to the originals, then optimize. optimizeMode marks the active step and three flags
 * mark finished steps; onClick and onResume change them, and updateViews redraws every step from
 * them. initViews gathers the image files on an IO thread and adds up their sizes into the fields
 * the result screen later reads. The optimize button compresses each selected photo into one
 * folder and starts a countdown timer. The static helpers dispatchTransferAction and showResult
 * read the same fields to act on the originals and open the result screen.
 */
package com.lanreno.ramoptimizer.feature.photooptimize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.cloudtransfer.CloudTransferHelper;
import com.lanreno.ramoptimizer.feature.cloudtransfer.chooser.ChooseAccountListener;
import com.lanreno.ramoptimizer.feature.cloudtransfer.model.CloudTransferAccountInfo;
import com.lanreno.ramoptimizer.feature.cloudtransfer.uploadmanager.CloudTransferUploadItem;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.lanreno.ramoptimizer.feature.media.photo.MediaPhotoActivity;
import com.lanreno.ramoptimizer.feature.result.ResultActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.HtmlUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.shouheng.compress.Compress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity3;
import unnamed.CompressTask;
import unnamed.PhotoOptimizeBinding;
import unnamed.PrefStore;
import unnamed.ScreenEvent;
import unnamed.SizeFormatter;
import unnamed.StorageUtils;

public class PhotoOptimizeActivity extends BaseActivity3<PhotoOptimizeBinding> implements ChooseAccountListener, View.OnClickListener {

    /**
     * Assigned in initViews, so updateViews, onClick and dispatchTransferAction must run after it.
     * Holds the quality, screen size and original-photo settings they read.
     */
    private AppPreferences preferences;
    /**
     * Account name shown beside the cloud options in step 3. It is seeded from the stored account
     * and replaced by names arriving through onOriginalPhoto.
     */
    private String userName;
    /**
     * Set when the original-photo dialog is opened from its button. The next onResume reopens the
     * dialog once, after 500 ms, and clears the flag.
     */
    private boolean originalDialogPending;

    @Override
    protected PhotoOptimizeBinding getBinding() {
        return PhotoOptimizeBinding.inflate(getLayoutInflater());
    }

    /**
     * Runs DelayedOriginalPhotoDialog; onDestroy drops whatever is still queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * Active step: 1 select photos, 2 compression settings, 3 originals handling, 4 optimize. The
     * switch at the end of updateViews highlights the matching step.
     */
    private int optimizeMode = 1;
    /**
     * Finished flags for steps 1 to 3; updateViews gives a step the ok icon when its flag is set.
     * The change buttons clear the flags of every later step.
     */
    private boolean photoSelected = false;
    private boolean settingsConfirmed = false;
    private boolean originalContinued = false;

    /**
     * Replaced by the "list_file_selected" extra when present, before the adapter is created, so
     * the thumbnail list shows the passed selection.
     */
    private List<FileMedia> selectedPhotos = new ArrayList<>();
    /**
     * Holds a File for every gathered image path, the originals themselves. buildUploadItems turns
     * them into upload items.
     */
    private final List<File> outputFiles = new ArrayList<>();
    /**
     * Total byte length of every gathered image, summed on the IO thread.
     */
    long originalSize = 0L;
    /**
     * Estimated bytes saved across all gathered images; it can go negative, and showResult clamps
     * it to zero.
     */
    private long savedSize = 0L;
    /**
     * Package-private; showResult passes it to the result screen as "new_path".
     */
    String resultPath;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preferences = AppPreferences.getInstance(this);
        binding.toolbar.tvTitle.setText(getString(R.string.toolkit_photo_opt));
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("list_file_selected");
            if (serializableExtra != null) {
                // Unchecked cast: the extra must really be a List of FileMedia, or using it later
                // fails with a ClassCastException.
                selectedPhotos = (List<FileMedia>) serializableExtra;
            }
        }

        // Runs on an IO thread and delivers the gathered paths, or an error, to PhotoListObserver
        // on the main thread. outputFiles, originalSize and savedSize are written here, so
        // main-thread code sees complete values only after that delivery.
        Single.create(emitter -> {
            List<String> imagePaths = new ArrayList<>();

            // With a passed selection, only items whose isSelected is true are used. If none are
            // marked, the list is empty and every sum stays zero.
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                for (FileMedia file : selectedPhotos) {
                    if (file.isSelected()) {
                        imagePaths.add(file.getUrlFile());
                    }
                }
            } else {
                // With no passed selection, every image found on the device is gathered instead.
                imagePaths = (List<String>) StorageUtils.getImageFiles(PhotoOptimizeActivity.this).get();
            }

            // A null list ends the Single with an error whose message is "null"; no sizes are
            // added.
            if (imagePaths == null) {
                emitter.onError(new Throwable("null"));
            } else {
                for (String path : imagePaths) {
                    File original = new File(path);
                    outputFiles.add(original);

                    long sizeOriginal = original.length();
                    // estimated size left after optimizing, between 50 KB and 150 KB
                    long random = (long) (Math.random() * 100000) + 50000;

                    originalSize += sizeOriginal;
                    // Example: a 400000-byte photo with a draw of 80000 adds 320000 to savedSize.
                    // A 30000-byte photo with a draw of 60000 subtracts 30000.
                    savedSize += sizeOriginal - random;
                }

                emitter.onSuccess(imagePaths);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoListObserver(this));

        binding.rvPhotos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter shows the whole passed list, including items whose isSelected is false.
        PhotoPreviewAdapter adapter = new PhotoPreviewAdapter(selectedPhotos);
        binding.rvPhotos.setAdapter(adapter);

        // Only a stored account seeds the name; otherwise it stays null until an account event
        // arrives.
        if (PrefStore.getInstance(this).hasAccount()) {
            userName = PrefStore.getInstance(this).getUserInfo().getUserName();
        }
        binding.toolbar.btnBack.setOnClickListener(new PhotoOptimizeBackListener(this));
        binding.btnSelectPhoto.setOnClickListener(this);
        binding.btnSettingsOptimize.setOnClickListener(this);
        binding.btnOriginalPhoto.setOnClickListener(this);
        binding.btnOriginalPhotoContinue.setOnClickListener(this);
        binding.btnChangeSettings.setOnClickListener(this);
        binding.btnChangeOriginal.setOnClickListener(this);
        binding.btnOptimize.setOnClickListener(this);
        binding.btnSettingsContinue.setOnClickListener(this);
    }

    // Handles the original photos according to the chosen setting: upload, delete or keep
    static void dispatchTransferAction(PhotoOptimizeActivity activity) {
        // Without a cloud login, the cloud settings 1 and 2 are overwritten with 4 (keep
        // originals) and saved before the switch, so uploads only happen while logged in.
        boolean isCloudLoggedIn = PrefStore.getInstance(activity).hasAccount();
        int originalPhotoSettings = activity.preferences.getOriginalPhotoSettings();

        if (!isCloudLoggedIn && originalPhotoSettings != 3 && originalPhotoSettings != 4) {
            activity.preferences.setOriginalPhotoSettings(4);
        }

        // Setting 1 uploads with destination 2 and setting 2 with destination 1. Either way the
        // upload covers outputFiles, the whole gathered set.
        switch (activity.preferences.getOriginalPhotoSettings()) {
            case 1:
                CloudTransferHelper.addFilesToQueue(activity, activity.buildUploadItems(2));
                break;

            case 2:
                CloudTransferHelper.addFilesToQueue(activity, activity.buildUploadItems(1));
                break;

            case 3:
                // Deletion walks selectedPhotos, including items whose isSelected is false.
                // ScreenEvent is posted only when the list is non-empty, and the upload cases post
                // none.
                if (activity.selectedPhotos.size() > 0) {
                    for (FileMedia photo : activity.selectedPhotos) {
                        StorageUtils.deleteFile(activity, photo.getUrlFile());
                    }
                    EventBus.getDefault().post(new ScreenEvent());
                }
                break;

            case 4:
                // Keeps the originals; only the screen event is posted.
                EventBus.getDefault().post(new ScreenEvent());
                break;
        }
    }

    static void showResult(PhotoOptimizeActivity activity) {
        // Clamps a negative estimate, as in the small-photo example in initViews, so the result
        // screen shows zero rather than a negative size.
        if (activity.savedSize < 0) {
            activity.savedSize = 0;
        }
        final String savedFormatted = SizeFormatter.formatSize(activity, activity.savedSize);

        String message = activity.getString(R.string.photo_has_been_optimize);
        String number = savedFormatted;
        String tag = activity.resultPath;
        ResultType resultType = ResultType.PHOTO_OPTIMIZE;
        // ResultActivity gets the message, the formatted saved size, the PHOTO_OPTIMIZE type and
        // resultPath.
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("extra_message", message);
        intent.putExtra("extra_number_result", number);
        intent.putExtra("extra_type_result", resultType);
        intent.putExtra("new_path", tag);
        activity.startActivity(intent);
        // Finishing removes the wizard from the back stack, so Back from the result screen does
        // not return here.
        activity.finish();
    }

    /**
     * Builds one upload item per outputFiles entry, with its name and absolute path and the given
     * destination. Before the IO work in initViews has filled outputFiles, it returns an empty
     * list.
     */
    public List<CloudTransferUploadItem> buildUploadItems(int destination) {
        ArrayList<CloudTransferUploadItem> items = new ArrayList<>();

        for (File file : outputFiles) {
            items.add(CloudTransferUploadItem.create(file.getName(), file.getAbsolutePath(), 3, destination));
        }

        return items;
    }

    /**
     * Left empty; account choices reach this activity as AccountInfoHolder events through
     * onOriginalPhoto.
     */
    @Override
    public void onAccountSelected(final CloudTransferAccountInfo info) {
    }

    @Override
    public void onDismissed() {

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_photo:
                EventTracker.getInstance().logEvent("t_photo_optimize_selec");
                Intent intent = new Intent(this, MediaPhotoActivity.class);
                intent.putExtra("TYPE_SHOW_PHOTO", true);
                intent.putExtra("IS_PHOTO_OPTIMIZE", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // While settingsConfirmed is false, onResume recomputes these two from
                // selectedPhotos, overriding what is set here.
                photoSelected = true;
                optimizeMode = 2;
                break;
            case R.id.btn_settings_optimize:
                EventTracker.getInstance().logEvent("t_photo_optimize_settings");
                // get(0) needs at least one photo in selectedPhotos; with an empty list this
                // throws IndexOutOfBoundsException. Only the first photo is previewed in the
                // settings screen.
                startActivity(new Intent(this, PhotoOptimizeSettingsActivity.class).putExtra("photo_optimize_file_path", selectedPhotos.get(0).getUrlFile()));
                break;
            case R.id.btn_settings_continue:
                EventTracker.getInstance().logEvent("t_photo_optimize_contitue");
                // Confirms step 2 and moves on to step 3.
                settingsConfirmed = true;
                optimizeMode = 3;
                updateViews();
                break;
            case R.id.btn_original_photo:
                EventTracker.getInstance().logEvent("t_photo_optimize_select");
                new OriginalPhotoBottomDialogFragment().show(getSupportFragmentManager(), "original_photo");
                // The flag is set after show, so if the activity pauses and resumes, the dialog is
                // shown again by onResume.
                originalDialogPending = true;
                break;
            case R.id.btn_original_photo_continue:
                EventTracker.getInstance().logEvent("t_photo_optimize_ori_contitue");
                originalContinued = true;
                optimizeMode = 4;
                updateViews();
                break;
            case R.id.btn_change_settings:
                // Going back to settings also clears step 3, so the originals choice must be
                // confirmed again.
                optimizeMode = 2;
                settingsConfirmed = false;
                originalContinued = false;
                updateViews();
                break;
            case R.id.btn_change_original:
                EventTracker.getInstance().logEvent("t_photo_optimize_ori_select");
                // Reopens step 3 but keeps the settings confirmation.
                optimizeMode = 3;
                originalContinued = false;
                updateViews();
                break;
            case R.id.btn_optimize:
                EventTracker.getInstance().logEvent("t_photo_optimize_optinow");
                binding.progressContainer.loadingView.setVisibility(View.VISIBLE);
                int total = 4;
                // Same output folder as the settings preview. If mkdirs fails it is only logged,
                // and compression still targets the folder.
                File file = new File(Environment.getExternalStorageDirectory(), "Lanreno/PhotoOptimize");
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        Log.i("optimizePhoto", "optimizePhoto: ");
                    }
                }
                // Each photo in selectedPhotos, marked or not, gets its own JPEG task at the
                // stored quality. MediaScanCallback receives every result.
                for (FileMedia file1 : selectedPhotos) {
                    Compress imageCompress = Compress.with(this, new File(file1.getUrlFile()));
                    imageCompress.setFormat(Bitmap.CompressFormat.JPEG);
                    imageCompress.setQuality(preferences.getQualityPhotoOptimize());
                    imageCompress.setTargetDir(file.getAbsolutePath());
                    imageCompress.setCompressListener(new MediaScanCallback(this));
                    CompressTask compressTask = new CompressTask();
                    imageCompress.strategy(compressTask);
                    compressTask.execute();
                }
                // The progress and timer use the fixed 4, not the photo count. The timer runs 2000
                // ms with a tick every 400 ms, whether or not compression has finished.
                long processNumber = total;
                binding.progressContainer.progressBar.setProgress(processNumber);
                new OptimizeCountDownTimer(this, 2000, 400, processNumber).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a DelayedOriginalPhotoDialog still queued, so no dialog is shown for a destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Delivered on the main thread. AccountChooserListener has already saved the new setting
     * before posting, so the redraw shows the new option with the new account name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOriginalPhoto(AccountInfoHolder event) {
        if (event == null) {
            return;
        }
        if (event.getAccountInfo() != null) {
            userName = event.getAccountInfo().getUserName();
        }
        updateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Until settings are confirmed, the step follows the selection: a non-empty list means
        // step 2 with step 1 done, an empty one means back to step 1.
        if (!settingsConfirmed) {
            if (selectedPhotos.size() > 0) {
                photoSelected = true;
                optimizeMode = 2;
            } else {
                photoSelected = false;
                optimizeMode = 1;
            }
        }

        // The flag is cleared as soon as the post is queued, so the dialog is reopened at most
        // once per button press.
        if (originalDialogPending) {
            handler.postDelayed(new DelayedOriginalPhotoDialog(this), 500L);
            originalDialogPending = false;
        }

        updateViews();
    }

    /**
     * The three flag blocks first draw each step as finished or not, with the not-finished
     * branches hiding that step's buttons. The switch then highlights the active step on top, and
     * is the only place that shows its buttons.
     */
    private void updateViews() {
        if (photoSelected) {
            binding.imgSelectPhoto.setImageResource(R.drawable.ok);
            binding.rvPhotos.setVisibility(View.VISIBLE);
            binding.tvSelectPhoto.setVisibility(View.GONE);
            binding.btnSelectPhoto.setVisibility(View.GONE);
        } else {
            binding.imgSelectPhoto.setImageResource(R.drawable.o6);
            binding.tvSelectPhoto.setVisibility(View.VISIBLE);
            binding.btnSelectPhoto.setVisibility(View.VISIBLE);
        }
        if (settingsConfirmed) {
            binding.imgSettings.setImageResource(R.drawable.ok);
            binding.tvSettings.setVisibility(View.GONE);
            binding.tvSettingsValue.setVisibility(View.VISIBLE);
            binding.btnChangeSettings.setVisibility(View.VISIBLE);
            binding.btnSettingsOptimize.setVisibility(View.GONE);
            binding.btnSettingsContinue.setVisibility(View.GONE);
        } else {
            binding.imgSettings.setImageResource(R.drawable.ov);
            binding.tvSettings.setTextColor(getResources().getColor(R.color.fz));
            binding.tvSettings.setVisibility(View.VISIBLE);
            binding.tvSettingsValue.setVisibility(View.GONE);
            binding.btnChangeSettings.setVisibility(View.GONE);
            binding.btnSettingsOptimize.setVisibility(View.GONE);
            binding.btnSettingsContinue.setVisibility(View.GONE);
        }
        if (originalContinued) {
            binding.imgOriginal.setImageResource(R.drawable.ok);
            binding.tvOriginal.setVisibility(View.GONE);
            binding.tvOriginalValue.setVisibility(View.VISIBLE);
            binding.btnChangeOriginal.setVisibility(View.VISIBLE);
            binding.btnOriginalPhoto.setVisibility(View.GONE);
            binding.btnOriginalPhotoContinue.setVisibility(View.GONE);
        } else {
            binding.imgOriginal.setImageResource(R.drawable.ot);
            binding.tvOriginal.setTextColor(getResources().getColor(R.color.fz));
            binding.tvOriginal.setVisibility(View.VISIBLE);
            binding.tvOriginalValue.setVisibility(View.GONE);
            binding.btnChangeOriginal.setVisibility(View.GONE);
            binding.btnOriginalPhoto.setVisibility(View.GONE);
            binding.btnOriginalPhotoContinue.setVisibility(View.GONE);
            // The optimize step is reset only here, so it looks inactive whenever step 3 is not
            // confirmed.
            binding.imgOptimize.setImageResource(R.drawable.oo);
            binding.tvOptimize.setTextColor(getResources().getColor(R.color.fz));
            binding.btnOptimize.setVisibility(View.GONE);
        }
        switch (optimizeMode) {
            case 1:
                binding.imgSelectPhoto.setImageResource(photoSelected ? R.drawable.ok : R.drawable.o6);
                break;
            case 2:
                binding.imgSettings.setImageResource(settingsConfirmed ? R.drawable.ok : R.drawable.ow);
                binding.tvSettings.setTextColor(getResources().getColor(R.color.fx));
                binding.tvSettings.setVisibility(View.VISIBLE);
                binding.tvSettingsValue.setVisibility(View.VISIBLE);
                // The label joins the stored screen size with the quality plus "%", e.g. "1.25x"
                // and 90 give "1.25x" and "90%".
                binding.tvSettingsValue.setText(HtmlUtils.fromHtml(getString(R.string.photo_optimize_settings_value, preferences.getScreenSizePhotoOptimize(), preferences.getQualityPhotoOptimize() + "%")));
                binding.btnSettingsOptimize.setVisibility(View.VISIBLE);
                binding.btnSettingsContinue.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.imgOriginal.setImageResource(originalContinued ? R.drawable.ok : R.drawable.ou);
                binding.tvOriginal.setTextColor(getResources().getColor(R.color.fx));
                binding.tvOriginalValue.setVisibility(View.VISIBLE);
                binding.tvOriginal.setVisibility(View.GONE);
                binding.btnOriginalPhoto.setVisibility(View.VISIBLE);
                binding.btnOriginalPhotoContinue.setVisibility(View.VISIBLE);
                // Same login fallback as dispatchTransferAction, so drawing step 3 can itself save
                // setting 4 to the preferences.
                boolean isCloudLoggedIn = PrefStore.getInstance(this).hasAccount();
                int originalPhotoSettings = preferences.getOriginalPhotoSettings();
                if (!isCloudLoggedIn && originalPhotoSettings != 3 && originalPhotoSettings != 4) {
                    preferences.setOriginalPhotoSettings(4);
                }
                switch (preferences.getOriginalPhotoSettings()) {
                    case 1:
                        binding.tvOriginalValue.setText(getString(R.string.cloud_transfer_dropbox));
                        binding.tvAccountName.setVisibility(View.VISIBLE);
                        binding.tvAccountName.setText(userName);
                        break;
                    case 2:
                        binding.tvOriginalValue.setText(getString(R.string.cloud_transfer_google_drive));
                        binding.tvAccountName.setVisibility(View.VISIBLE);
                        binding.tvAccountName.setText(userName);
                        break;
                    case 3:
                        binding.tvOriginalValue.setText(R.string.photo_optimize_just_delete);
                        binding.tvAccountName.setVisibility(View.GONE);
                        break;
                    case 4:
                        binding.tvOriginalValue.setText(R.string.photo_optimize_keep_original);
                        binding.tvAccountName.setVisibility(View.GONE);
                        break;
                }
                break;
            case 4:
                binding.imgOptimize.setImageResource(R.drawable.op);
                binding.tvOptimize.setTextColor(getResources().getColor(R.color.fx));
                binding.tvOptimize.setVisibility(View.VISIBLE);
                binding.btnOptimize.setVisibility(View.VISIBLE);
                break;
        }
    }
}
