package veldaren;

import javax.swing.Action;

/**
 * Options kept as the selected state of an action, so that the check boxes and menu items made
 * from the action show it.
 */
final class OptionUtils {

    private OptionUtils() {
    }

    static void setOption(Action option, boolean value) {
        option.putValue(Action.SELECTED_KEY, Boolean.valueOf(value));
    }
}
