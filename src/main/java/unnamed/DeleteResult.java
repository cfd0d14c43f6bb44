package unnamed;

/**
 * One path with the outcome of its delete.
 */
public class DeleteResult {
    private final String path;
    private final DeleteStatus status;

    public DeleteResult(String path, DeleteStatus status) {
        this.path = path;
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public DeleteStatus getStatus() {
        return status;
    }
}
