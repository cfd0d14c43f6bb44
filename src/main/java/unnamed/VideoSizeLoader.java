/*
 * Used as a SingleOnSubscribe, for example with Single.create: on each subscription it emits once,
 * with the video list and total size that StorageUtils.getVideoFiles computes.
 */
package unnamed;

import android.content.Context;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

/**
 * Lists the videos in MediaStore with their summed size (StorageUtils.getVideoFiles).
 */
public class VideoSizeLoader implements SingleOnSubscribe<ResultHolder<List<String>>> {
    private final Context context;

    public VideoSizeLoader(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(SingleEmitter<ResultHolder<List<String>>> emitter) {
        // The work runs on whatever scheduler the subscription uses, and Single.create routes an
        // exception thrown here to onError.
        emitter.onSuccess(StorageUtils.getVideoFiles(context));
    }
}
