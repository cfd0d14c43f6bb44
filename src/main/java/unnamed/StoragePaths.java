package unnamed;

/**
 * A mounted volume: the app's files directory on it and the volume root.
 */
public class StoragePaths {
    public String filesPath;
    public String rootPath;
}
