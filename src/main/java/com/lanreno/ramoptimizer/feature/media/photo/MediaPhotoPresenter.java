/*
 * Holds the photo or video screen's selection state and runs its background work. It reports
 * results to the activity through callbacks that cast it to MediaPhotoActivity. loadMedia reads
 * file paths on the io scheduler into FileMedia entries tagged with an age bucket, and
 * loadAndGroupMedia splits them into buckets. Taps on items and headers update selectedFiles
 * together with selectedCountByGroup, the per-group selected count. Deletion, reset and reload all
 * clear that state. Paths that a delete reports as removed collect in deletedUrls, so later loads
 * skip them. dispose cancels the stored subscriptions and any pending reload.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.media.model.FileMedia;
import com.lanreno.ramoptimizer.feature.media.model.HeaderMedia;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.LoadingDialog;
import unnamed.ScreenEvent;
import unnamed.StorageUtils;

public class MediaPhotoPresenter implements PhotoSelectionCallback {
    /**
     * Every callback casts this to MediaPhotoActivity, so a callback of any other class fails at
     * the first report.
     */
    private final PhotoActionCallback activity;
    /**
     * Keyed by the group index of whatever list the caller passed in, so the same key is shared by
     * every grouping type.
     */
    private HashMap<Integer, Integer> selectedCountByGroup;
    /**
     * Keeps the selected files in the order they were first added.
     */
    private LinkedHashSet<FileMedia> selectedFiles;
    /**
     * Null until addDisposable creates it on the first subscription.
     */
    private List<Disposable> disposables;
    private boolean isVideoMode;
    private final Handler handler;
    /**
     * Only grows: queryMediaFiles excludes these paths on every later load, even if a file with
     * that path exists again.
     */
    private Set<String> deletedUrls = new HashSet<>();

    /**
     * Null counts are skipped; any positive count returns true at once.
     */
    public boolean hasSelection() {
        // Every group key is checked, including the twelve size groups.
        for (Integer count : selectedCountByGroup.values()) {
            if (count != null && count > 0) return true;
        }
        return false;
    }

    /**
     * new Handler() with no Looper binds to the constructing thread's looper, so the presenter has
     * to be built on a thread that has one, normally the main thread.
     */
    public MediaPhotoPresenter(PhotoActionCallback activity) {
        handler = new Handler();
        this.activity = activity;
        this.selectedCountByGroup = new HashMap<>();
        this.selectedFiles = new LinkedHashSet<>();
    }

    /**
     * Selection is cleared before the query starts, and the query runs on the io scheduler while
     * the result arrives on the main thread. A failure is turned into an empty list, so the
     * activity shows no media rather than an error.
     */
    public void loadMedia(Context context, boolean isVideo) {
        if (selectedFiles != null) selectedFiles.clear();
        if (selectedCountByGroup != null) selectedCountByGroup.clear();
        Single.create(emitter -> queryMediaFiles(isVideo, context, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object files) {
                        List cast = (List) files;
                        if (MediaPhotoPresenter.this.activity != null) {
                            ((MediaPhotoActivity) MediaPhotoPresenter.this.activity).onMediaLoaded(cast);
                        }
                    }
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        if (MediaPhotoPresenter.this.activity != null) {
                            ((MediaPhotoActivity) MediaPhotoPresenter.this.activity).onMediaLoaded(new ArrayList());
                        }
                    }
                });
    }

    /**
     * Twelve, five and five empty buckets are made here and filled by MediaGroupingSubscriber on
     * the io scheduler. The filled map reaches onMediaGrouped on the main thread. Errors are
     * dropped, so on failure the activity gets no callback.
     */
    public void loadAndGroupMedia(List<FileMedia> files) {
        HashMap result = new HashMap();
        int hourBucketCount = 12;
        int dayBucketCount = 5;
        int monthBucketCount = 5;

        List<List<FileMedia>> hourBuckets = createEmptyGroups(hourBucketCount);
        List<List<FileMedia>> dayBuckets = createEmptyGroups(dayBucketCount);
        List<List<FileMedia>> monthBuckets = createEmptyGroups(monthBucketCount);
        Single.create(new MediaGroupingSubscriber(this, files, monthBuckets, dayBuckets, hourBuckets, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object groupedResult) {
                        HashMap grouped = (HashMap) groupedResult;
                        if (MediaPhotoPresenter.this.activity != null) {
                            Iterator iterator = grouped.values().iterator();
                            while (iterator.hasNext()) {
                                for (List group : (List<List>) iterator.next()) {
                                }
                            }
                            ((MediaPhotoActivity) MediaPhotoPresenter.this.activity).onMediaGrouped(grouped);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    }
                });
    }

    /**
     * Type 0 reads dataMonth, 1 reads data and 2 reads dataDay; any other type returns 0.
     */
    public int getVisibleOffsetByType(List<List<FileMedia>> data, List<List<FileMedia>> dataDay,
                                      List<List<FileMedia>> dataMonth, int visibleLimit, int groupIndex, int type) {
        switch (type) {
            case 0:
                return getVisibleOffset(dataMonth, groupIndex, visibleLimit);
            case 1:
                return getVisibleOffset(data, groupIndex, visibleLimit);
            case 2:
                return getVisibleOffset(dataDay, groupIndex, visibleLimit);
            default:
                return 0;
        }
    }

    /**
     * The result is the count of items in all earlier groups, plus 3 when this group has more than
     * 3 items and more than 3 of visibleLimit remain after the earlier groups. Example: sizes [2,
     * 5, 4] with groupIndex 2 give offset 7; visibleLimit 20 leaves 13, so it returns 10, while
     * visibleLimit 9 leaves 2 and it returns 7. A groupIndex past the list's end throws
     * IndexOutOfBoundsException.
     */
    private int getVisibleOffset(List<List<FileMedia>> source, int groupIndex, int visibleLimit) {
        int offset = 0;

        for (int i = 0; i < groupIndex; i++) {
            offset += source.get(i).size();
        }

        if (source.get(groupIndex).size() <= 3) {
            return offset;
        }

        if ((visibleLimit - offset) > 3) {
            return offset + 3;
        }

        return offset;
    }

    /**
     * An unknown type deletes nothing and shows no dialog.
     */
    public void deleteSelectedByType(Activity activity, List<List<FileMedia>> data, List<List<FileMedia>> dataDay,
                                     List<List<FileMedia>> dataMonth, int type) {
        switch (type) {
            case 0:
                deleteSelectedFiles(activity, dataMonth);
                break;
            case 1:
                deleteSelectedFiles(activity, data);
                break;
            case 2:
                deleteSelectedFiles(activity, dataDay);
                break;
        }
    }

    /**
     * The files come from each item's own isSelected flag, not from selectedFiles, so what gets
     * deleted follows the flags in the list passed in. The loading dialog is shown before the
     * async delete, and each of the three callbacks dismisses it.
     */
    private void deleteSelectedFiles(Activity activityRef, List<List<FileMedia>> dataLists) {
        ArrayList<String> urlsToDelete = new ArrayList<>();
        for (List<FileMedia> group : dataLists) {
            for (FileMedia media : group) {
                if (media.isSelected()) urlsToDelete.add(media.getUrlFile());
            }
        }

        LoadingDialog.getInstance().show(activityRef);

        StorageUtils.deleteFilesAsync(activityRef, urlsToDelete, new StorageUtils.DeleteCallback() {
            @Override
            public void onPermissionRequired() {
                // Only the dialog is dismissed here; selection stays as it was, so the user can
                // retry.
                LoadingDialog.getInstance().dismiss(activityRef);
            }

            @Override
            public void onDeleted(Set<String> deleted) {
                // Deleted paths are recorded before onDeleteComplete schedules the reload, so that
                // reload already filters them out.
                deletedUrls.addAll(deleted);
                onDeleteComplete();
                LoadingDialog.getInstance().dismiss(activityRef);
            }

            @Override
            public void onError(String msg) {
                // A failed delete still clears selection and reloads, so the screen shows what
                // actually remains on disk.
                onDeleteComplete();
                LoadingDialog.getInstance().dismiss(activityRef);
            }
        });
    }

    /**
     * Each bucket is a separate list, so filling one never changes another.
     */
    private List<List<FileMedia>> createEmptyGroups(int count) {
        List<List<FileMedia>> groups = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            groups.add(new ArrayList());
        }
        return groups;
    }

    /**
     * Returns the presenter's own set, so changes the caller makes alter selection state directly.
     */
    public LinkedHashSet<FileMedia> getSelectedFiles() {
        return selectedFiles;
    }

    public boolean areCountsConsistent(int totalCount, int excludedCount) {
        int sum = 0;
        // Sums the counts under every group key. Example: counts {0: 3, 1: 2} with total 7 and
        // excluded 2 gives true.
        for (Integer count : selectedCountByGroup.values()) {
            if (null != count) sum += count;
        }
        return totalCount - excludedCount == sum;
    }

    /**
     * Runs on the io scheduler when called from loadMedia. A path is kept only if its file exists,
     * is not empty and is not in deletedUrls. Each kept file starts unselected.
     */
    public void queryMediaFiles(boolean isVideo, Context context, SingleEmitter emitter) {
        List paths = isVideo ? (List) StorageUtils.getVideoFiles(context).get() : (List) StorageUtils.getImageFiles(context).get();
        ArrayList list = new ArrayList();
        Iterator iterator = paths.iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            File file = new File(path);
            if ((file.exists() && file.length() != 0L) && !deletedUrls.contains(file.getPath())) {
                FileMedia media = new FileMedia();
                media.setUrlFile(file.getPath());
                media.setNameFile(file.getName());
                media.setSelected(false);
                media.setSizeFile(file.length());
                long lastModified = file.lastModified();
                long now = System.currentTimeMillis();
                // The age is measured from 00:01:00 on the file's own day in the default time
                // zone, not from the modification time. Example: a file changed yesterday at
                // 23:00, checked today at 16:00, counts from yesterday 00:01, about 40 hours, so
                // it gets bucket 1.
                Calendar startOfDay = Calendar.getInstance();
                startOfDay.setTimeInMillis(lastModified);
                int minutes = 1;
                startOfDay.set(Calendar.HOUR_OF_DAY, 0);
                startOfDay.set(Calendar.MINUTE, minutes);
                startOfDay.set(Calendar.SECOND, 0);
                long startOfDayMillis = startOfDay.getTimeInMillis();
                long diff = now - startOfDayMillis;
                // Age bucket of the file's day: under 1 day, 2 days, 7 days, 30 days, or older
                media.setTypeMedia(
                        diff < 86400000L ? 0 :
                                diff < 172800000L ? 1 :
                                        diff < 604800000L ? 2 :
                                                diff < 2592000000L ? 3 : 4
                );
                list.add(media);
            }
        }
        // Emits the list even when it is empty.
        emitter.onSuccess(list);
    }

    public void selectGroup(List data, int groupIndex,
                            boolean isSelected, SingleEmitter emitter) {
        // When called from selectGroupWithUpdate this runs on the main thread. Every item in the
        // group takes the new state. The group count ends at the full group size when selecting
        // and at 0 when clearing, so selecting an empty group stores 0.
        Iterator iterator = ((List) data.get(groupIndex)).iterator();
        while (iterator.hasNext()) {
            FileMedia media = (FileMedia) iterator.next();
            media.setSelected(isSelected);
            // Clearing removes each file from the set whether or not it was there.
            if (!isSelected) selectedFiles.remove(media);
            else selectedFiles.add(media);

            if (selectedCountByGroup.get(groupIndex) == null && isSelected) {
                selectedCountByGroup.put(groupIndex, ((List) data.get(groupIndex)).size());
            }
        }

        if (!isSelected) {
            selectedCountByGroup.put(groupIndex, 0);
        } else if (selectedCountByGroup.get(groupIndex) == null) {
            selectedCountByGroup.put(groupIndex, ((List) data.get(groupIndex)).size());
        } else {
            selectedCountByGroup.put(groupIndex, ((List) data.get(groupIndex)).size());
        }

        // Passes the same list back, with its items' flags updated, for onSuccess to forward to
        // the activity.
        emitter.onSuccess(data);
    }

    /**
     * Every subscription in this class passes through here, so dispose can cancel all of them.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) disposables = new ArrayList<>();
        disposables.add(disposable);
    }

    /**
     * Clears all selection state, tells the user, hides the overlay and spinner at once, and
     * reloads 500 ms later through the handler. Finally it posts a ScreenEvent: type 2 in video
     * mode, 3 otherwise.
     */
    private void onDeleteComplete() {
        if (null != selectedFiles) selectedFiles.clear();
        if (null != selectedCountByGroup) selectedCountByGroup.clear();

        if (activity != null) {
            MediaPhotoActivity photoActivity = (MediaPhotoActivity) activity;
            Toast.makeText(photoActivity, R.string.media_delete_complete, Toast.LENGTH_SHORT).show();

            // Going through the handler means dispose can cancel this reload if the screen closes
            // within the 500 ms.
            handler.postDelayed(() -> {
                photoActivity.reloadMedia();
            }, 500);

            photoActivity.clOverlay.setVisibility(View.GONE);
            photoActivity.pbLoading.setVisibility(View.GONE);
        }

        // The event is posted even when no activity is attached.
        ScreenEvent event = new ScreenEvent();
        event.setEventType(isVideoMode ? 2 : 3);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Only item flags change here; selectedFiles and the counts are left for the caller.
     */
    private void deselectAll(List<List<FileMedia>> data) {
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            List<FileMedia> group = (List) iterator.next();
            Iterator itemIterator = group.iterator();
            while (itemIterator.hasNext()) {
                FileMedia media = (FileMedia) itemIterator.next();
                media.setSelected(false);
            }
        }
    }

    private void deselectHeaders(List<HeaderMedia> headers) {
        Iterator iterator = headers.iterator();
        while (iterator.hasNext()) {
            HeaderMedia header = (HeaderMedia) iterator.next();
            header.setSelected(false);
        }
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending post, including a scheduled
     * reload.
     */
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
        if (disposables != null) {
            Iterator iterator = disposables.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = (Disposable) iterator.next();
                disposable.dispose();
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread. Selecting adds 1 to the group's count, starting
     * from 1 when there is no entry. Clearing subtracts 1 but never goes below 0, and leaves a
     * missing entry absent. Example: a group of 3 with count 2 gets a third item selected, the
     * count becomes 3, and selectedAll is true.
     */
    public void selectItem(List<List<FileMedia>> data, int groupIndex, int itemIndex, boolean isSelected, int type) {
        data.get(groupIndex).get(itemIndex).setSelected(isSelected);
        FileMedia media = (FileMedia) ((List) data.get(groupIndex)).get(itemIndex);

        if (!isSelected) selectedFiles.remove(media);
        else selectedFiles.add(media);

        Integer current = selectedCountByGroup.get(groupIndex);
        if (isSelected) {
            if (current != null) {
                selectedCountByGroup.put(groupIndex, current + 1);
            } else {
                selectedCountByGroup.put(groupIndex, 1);
            }
        } else if (current != null) {
            if (current == 0) {
                selectedCountByGroup.put(groupIndex, 0);
            } else {
                selectedCountByGroup.put(groupIndex, current - 1);
            }
        }

        Integer updated = selectedCountByGroup.get(groupIndex);
        boolean selectedAll = false;
        if (updated != null) {
            selectedAll = (updated == ((List) data.get(groupIndex)).size());
        }

        if (activity != null) {
            ((MediaPhotoActivity) activity).onSelectionChanged(data, type, groupIndex, selectedAll);
        }
    }

    /**
     * Both scheduling and delivery use the main thread, so selectGroup changes the lists on the UI
     * thread. isSelected is forwarded as the group's all-selected flag.
     */
    public void selectGroupWithUpdate(List<List<FileMedia>> data, int groupIndex, boolean isSelected, int type) {
        Single.create(emitter -> selectGroup(data, groupIndex, isSelected, emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull Object selected) {
                        List cast = (List) selected;
                        if (MediaPhotoPresenter.this.activity != null) {
                            ((MediaPhotoActivity) MediaPhotoPresenter.this.activity).onSelectionChanged(cast, type, groupIndex, isSelected);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    }
                });
    }

    /**
     * Only read by onDeleteComplete to choose the ScreenEvent type.
     */
    public void setVideoMode(boolean isVideo) {
        this.isVideoMode = isVideo;
    }

    /**
     * The counts map is replaced, not cleared. All three header lists are treated the same way, so
     * swapping them among these parameters does not change the result.
     */
    public void resetSelection(List<List<FileMedia>> monthlyData, List<List<FileMedia>> weeklyData,
                               List<List<FileMedia>> dailyData, List<HeaderMedia> monthHeaders,
                               List<HeaderMedia> weeklyHeaders, List<HeaderMedia> dailyHeaders,
                               CompletableEmitter emitter) {
        selectedCountByGroup = new HashMap<>();
        deselectAll(monthlyData);
        deselectAll(weeklyData);
        deselectAll(dailyData);
        deselectHeaders(monthHeaders);
        deselectHeaders(weeklyHeaders);
        deselectHeaders(dailyHeaders);
        if (selectedFiles != null) selectedFiles.clear();
        emitter.onComplete();
    }

    /**
     * Runs the reset on the main thread and then calls onSelectionCleared with type; errors are
     * ignored.
     */
    public void resetSelectionAsync(List<List<FileMedia>> monthlyData, List<List<FileMedia>> weeklyData,
                                    List<List<FileMedia>> dailyData, List<HeaderMedia> monthHeaders,
                                    List<HeaderMedia> weeklyHeaders, List<HeaderMedia> dailyHeaders, int type) {
        Completable.create(emitter -> resetSelection(monthlyData, weeklyData, dailyData, weeklyHeaders, dailyHeaders, monthHeaders, emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onComplete() {
                        if (MediaPhotoPresenter.this.activity != null) {
                            ((MediaPhotoActivity) MediaPhotoPresenter.this.activity).onSelectionCleared(type);
                        }
                    }
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    }
                });
    }
}
