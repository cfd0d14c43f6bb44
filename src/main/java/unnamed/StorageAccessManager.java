package unnamed;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the paths whose delete waits for a storage-volume grant, and walks granted document trees.
 */
public class StorageAccessManager {
    private static StorageAccessManager instance;
    private List<String> pendingPaths;

    public static synchronized StorageAccessManager getInstance() {
        if (instance == null) {
            instance = new StorageAccessManager();
        }
        return instance;
    }

    public List<String> getPendingPaths() {
        return pendingPaths;
    }

    public void setPendingPaths(List<String> paths) {
        this.pendingPaths = new ArrayList<>(paths);
    }

    public void clearPendingPaths() {
        this.pendingPaths = null;
    }

    /**
     * The child of the given directory document with this display name, or null.
     */
    public DocumentFile findFile(DocumentFile parent, String name) {
        return parent == null ? null : parent.findFile(name);
    }
}
