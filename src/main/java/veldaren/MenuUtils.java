package veldaren;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The state of a menu: whether it is enabled. Applying it again enables each item as its action
 * is enabled.
 */
final class MenuUtils {

    private MenuUtils() {
    }

    static boolean getState(JMenu menu) {
        return menu.isEnabled();
    }

    static void applyState(JMenu menu, boolean enabled) {
        menu.setEnabled(enabled);
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem) {
                Action action = ((JMenuItem) c).getAction();
                c.setEnabled(enabled && (action == null || action.isEnabled()));
            }
        }
    }
}
