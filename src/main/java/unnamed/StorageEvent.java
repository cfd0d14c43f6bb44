package unnamed;

/**
 * Posted after files waiting on a storage grant were deleted; the type names the screen's data
 * (4 big files).
 */
public class StorageEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
