package unnamed;

import android.view.View;

/**
 * The app manager's sort or more button was pressed while the tab of the given fragment class was
 * shown; the anchor is the view a popup hangs from.
 */
public class SortMenuEvent {
    private final Class<?> target;
    private final View anchor;
    private OptionType optionType;

    public SortMenuEvent(Class<?> target, View anchor) {
        this.target = target;
        this.anchor = anchor;
    }

    public Class<?> getTarget() {
        return target;
    }

    public View getAnchor() {
        return anchor;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }

    public enum OptionType {
        SORT_OPTION,
        MORE_OPTION
    }
}
