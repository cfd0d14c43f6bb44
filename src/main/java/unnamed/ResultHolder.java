package unnamed;

/**
 * Result of a MediaStore listing: the items found (usually their paths) and their summed size in
 * bytes.
 */
public class ResultHolder<T> {
    private T items;
    private long totalSize;

    public T get() {
        return items;
    }

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
