/*
 * Walks shared external storage on an io thread to list image files of at least one mebibyte, and
 * delivers the list on the main thread. scanLargeImages starts collect at the storage root, with
 * the Android folder as the one directory to skip. collect recurses through subfolders, passing
 * over that folder and any folder whose name starts with a dot. isImage decides by a lowercase
 * extension match.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Finds the large photos on shared storage: image files of at least LARGE_IMAGE_BYTES, outside
 * the apps' private Android folder.
 */
public class MediaScanner {
    /**
     * 1024 × 1024 = 1,048,576 bytes; a file of exactly that size counts, as the check is >=.
     */
    public static final long LARGE_IMAGE_BYTES = 1024L * 1024L;
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".heic", ".bmp"};
    private static MediaScanner instance;
    private final Context context;

    private MediaScanner(Context context) {
        // The application context is kept so the process-wide singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaScanner getInstance(Context context) {
        if (instance == null) {
            instance = new MediaScanner(context);
        }
        return instance;
    }

    /**
     * Emits the paths of the large images, on the main thread.
     */
    public Single<List<String>> scanLargeImages() {
        return Single.fromCallable(() -> {
            List<String> result = new ArrayList<>();
            File root = Environment.getExternalStorageDirectory();
            collect(root, new File(root, "Android"), result);
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void collect(File dir, File skip, List<String> result) {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder that cannot be read, which ends that branch without an
        // error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Only folders are filtered by the leading dot; a file such as .cover.jpg is still
                // tested.
                if (!file.equals(skip) && !file.getName().startsWith(".")) {
                    collect(file, skip, result);
                }
            } else if (isImage(file.getName()) && file.length() >= LARGE_IMAGE_BYTES) {
                result.add(file.getPath());
            }
        }
    }

    private static boolean isImage(String name) {
        // Lowercasing with Locale.ROOT makes IMG_01.JPG end with .jpg and match.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
