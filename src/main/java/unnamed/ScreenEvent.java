package unnamed;

/**
 * Posted when files on storage changed (deleted, optimized, moved to cloud) so open screens can
 * reload. The type tells which kind changed: 2 videos, 3 photos, 4 big files; 0 unspecified.
 */
public class ScreenEvent {

    private int eventType;

    public int getMode() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
