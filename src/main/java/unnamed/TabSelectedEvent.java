package unnamed;

/**
 * The app manager switched to the tab of the given fragment class.
 */
public class TabSelectedEvent {
    private final Class<?> target;

    public TabSelectedEvent(Class<?> target) {
        this.target = target;
    }

    public Class<?> getTarget() {
        return target;
    }
}
