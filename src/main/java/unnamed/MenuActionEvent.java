package unnamed;

/**
 * Posted when a list screen's "more" menu item is picked: the screen class it came from and the
 * action chosen (none for an unknown item).
 */
public class MenuActionEvent {

    public enum Action {
        SELECT_ALL,
        GO_TO
    }

    private final Class<?> source;
    private Action action;

    public MenuActionEvent(Class<?> source) {
        this.source = source;
    }

    public Class<?> getSource() {
        return source;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
