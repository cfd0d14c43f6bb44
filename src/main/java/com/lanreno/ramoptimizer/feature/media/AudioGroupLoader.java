/*
 * Loads the device's audio files off the main thread and sorts them into size buckets keyed by
 * SizeRange. doInBackground fills two fields: a flat list of every audio, and a map from each
 * bucket to its audios. onPostExecute then hands both to the listener's showAudioList. The
 * listener must be an AudioDetailActivity, because onPreExecute and onPostExecute cast it to that
 * type. The list returned from the background step is always empty, so the results travel only
 * through the fields.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.content.Context;
import android.os.AsyncTask;

import com.zaldevel.appamanger.AppUtils;
import com.zaldevel.appamanger.SizeRange;
import com.lanreno.ramoptimizer.feature.media.model.AudioModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.StorageUtils;

public class AudioGroupLoader extends AsyncTask<Void, Object, List<Object>> {

    public interface AudioLoadListener {
    }

    private final WeakReference<Context> contextRef;
    private final AudioLoadListener listener;
    private final List<AudioModel> allModels = new ArrayList<>();
    /**
     * Keys are SizeRange constants, and each bucket's list is created on first use by addToGroup.
     */
    private final Map<Object, ArrayList<AudioModel>> groupedModels = new HashMap<>();

    public AudioGroupLoader(Context context, AudioLoadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    /**
     * Fetches or creates the bucket's list, appends to it and puts it back, so the map holds one
     * list per tag with audios in the order they were read.
     */
    private void addToGroup(Object tag, AudioModel audioModel) {
        ArrayList<AudioModel> list = groupedModels.get(tag);
        if (list == null) list = new ArrayList<>();
        list.add(audioModel);
        groupedModels.put(tag, list);
    }

    @Override
    protected List<Object> doInBackground(Void... voids) {
        allModels.clear();
        List<AudioModel> storageFileList = StorageUtils.getAudioModels(contextRef.get()).get();
        // Bucket each audio by its file size
        for (int i = 0, size = storageFileList.size(); i < size; i++) {
            AudioModel item = storageFileList.get(i);
            allModels.add(item);
            // The ranges share their edge values and the first matching branch wins. An audio of
            // exactly 2 MB lands in FROM_2_5_MB, and one of exactly 5 MB also lands in FROM_2_5_MB
            // rather than FROM_5_20_MB. Anything above the 500 MB bound falls through to
            // GREAT_THAN_500_MB.
            if (item.getaSize() < AppUtils.mbToBytes(2)) {
                addToGroup(SizeRange.UNDER_2_MB, item);
            } else if (item.getaSize() >= AppUtils.mbToBytes(2) && item.getaSize() <= AppUtils.mbToBytes(5)) {
                addToGroup(SizeRange.FROM_2_5_MB, item);
            } else if (item.getaSize() >= AppUtils.mbToBytes(5) && item.getaSize() <= AppUtils.mbToBytes(20)) {
                addToGroup(SizeRange.FROM_5_20_MB, item);
            } else if (item.getaSize() >= AppUtils.mbToBytes(20) && item.getaSize() <= AppUtils.mbToBytes(50)) {
                addToGroup(SizeRange.FROM_20_50_MB, item);
            } else if (item.getaSize() >= AppUtils.mbToBytes(50) && item.getaSize() <= AppUtils.mbToBytes(100)) {
                addToGroup(SizeRange.FROM_50_100_MB, item);
            } else if (item.getaSize() >= AppUtils.mbToBytes(100) && item.getaSize() <= AppUtils.mbToBytes(500)) {
                addToGroup(SizeRange.FROM_100_500_MB, item);
            } else {
                addToGroup(SizeRange.GREAT_THAN_500_MB, item);
            }

            if (listener != null) {
                AudioDetailActivity activity = (AudioDetailActivity) this.listener;
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void onPostExecute(List<Object> storageFileList) {
        // Runs on the main thread and passes the flat list and the bucket map to the activity;
        // without a listener nothing is shown.
        if (this.listener != null) {
            ((AudioDetailActivity) this.listener).showAudioList(allModels, groupedModels);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        final AudioDetailActivity audioListener = (AudioDetailActivity) this.listener;
        // Stops the task before it starts with a NullPointerException when no listener was given.
        Objects.requireNonNull(audioListener);
    }

}
