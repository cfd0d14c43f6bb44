package unnamed;

/**
 * Events of a JunkCleanTask run. The task keeps a plain instance when no listener was set.
 */
public class JunkCleanListener {

    /** Bytes the run really freed; set by the task just before onFinished. */
    long freedSize;

    /** Asked before the run starts; false keeps the task from starting. */
    public boolean canStart() {
        return true;
    }

    /**
     * One item done: the package or file just cleaned and the percent of files done (0 while the
     * packages are handled).
     */
    public void onProgress(String message, int progress) {
    }

    public void onFinished() {
    }

    public long getFreedSize() {
        return freedSize;
    }
}
