package unnamed;

import com.zaldevel.appamanger.model.FabButtonType;

/**
 * The app manager's action button (remove apps, delete APKs) was pressed on the tab of the given
 * fragment class.
 */
public class AppActionEvent {
    private final Class<?> target;
    private FabButtonType buttonType;

    public AppActionEvent(Class<?> target) {
        this.target = target;
    }

    public Class<?> getTarget() {
        return target;
    }

    public FabButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(FabButtonType buttonType) {
        this.buttonType = buttonType;
    }
}
