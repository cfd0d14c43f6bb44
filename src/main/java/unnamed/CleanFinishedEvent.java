package unnamed;

/**
 * Posted on EventBus when a force-stop run ends, with the number of apps stopped.
 */
public class CleanFinishedEvent {

    private final int count;

    public CleanFinishedEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
