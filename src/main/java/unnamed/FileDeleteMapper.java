/*
 * Maps each path to a one-item Observable of its DeleteResult, for use with flatMap.
 */
package unnamed;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Deletes one path (StorageUtils.deleteFile) and emits its result.
 */
public class FileDeleteMapper implements Function<String, ObservableSource<DeleteResult>> {
    private final Context context;

    public FileDeleteMapper(Context context) {
        this.context = context;
    }

    @Override
    public ObservableSource<DeleteResult> apply(String path) {
        // The deletion runs while apply builds the argument, not when the result is subscribed to.
        return Observable.just(new DeleteResult(path, StorageUtils.deleteFile(context, path)));
    }
}
