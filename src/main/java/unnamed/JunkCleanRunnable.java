package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * One step of a JunkCleanTask: deletes the next path (a file, or a folder with all it holds),
 * counts the bytes really freed and reports progress. The last step ends the run.
 */
public class JunkCleanRunnable implements Runnable {
    private final JunkCleanTask task;
    private int index = 0;
    private long freedSize = 0L;

    public JunkCleanRunnable(JunkCleanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        List<String> paths = task.paths;
        if (task.isCancelled() || paths == null || index >= paths.size()) {
            return;
        }
        String path = paths.get(index++);
        if (path != null) {
            freedSize += deleteTree(task.context, new File(path));
        }
        ++task.progress;
        if (task.callback != null) {
            task.callback.onProgress(String.valueOf(task.progress));
        }
        JunkCleanListener listener = JunkCleanTask.getListener(task);
        listener.onProgress(path == null ? "" : new File(path).getName(), index * 100 / paths.size());

        if (index == paths.size()) {
            task.setRunning(false);
            listener.freedSize = freedSize;
            listener.onFinished();
            if (task.callback != null) {
                task.callback.onFinished();
            }
        }
    }

    /**
     * Deletes the file, or the folder and everything under it, and returns the bytes of what is
     * gone afterwards. A missing path frees nothing.
     */
    static long deleteTree(Context context, File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        long freed = 0L;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // An empty folder counts its own entry, as JunkScanner measured it.
            long ownSize = children == null || children.length == 0 ? file.length() : 0L;
            if (children != null) {
                for (File child : children) {
                    freed += deleteTree(context, child);
                }
            }
            file.delete();
            return file.exists() ? freed : freed + ownSize;
        }
        long size = file.length();
        StorageUtils.deleteFile(context, file.getAbsolutePath());
        return file.exists() ? 0L : size;
    }
}
