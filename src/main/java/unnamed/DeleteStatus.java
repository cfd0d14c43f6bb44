package unnamed;

/**
 * Outcome of deleting one file: deleted (or already gone), failed, or blocked until the user grants
 * access to the storage volume.
 */
public enum DeleteStatus {
    DONE,
    ERROR,
    REQUEST_PERMISSISON_REQUIRE
}
