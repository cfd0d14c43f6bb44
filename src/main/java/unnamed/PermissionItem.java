package unnamed;

/**
 * One explained permission (or install-source warning) on the app details screen.
 */
public class PermissionItem {
    public String title;
    public String message;
}
