package veldaren;

import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The UI of a tabbed pane that tracks the mouse over its tabs (see {@link MouseMotionHandler})
 * and runs the commands of its key bindings (see {@link TabCommandAction}).
 */
abstract class QTabbedPaneUI extends BasicTabbedPaneUI {

    /** The popup of the tab list; while it shows, the mouse is not tracked. */
    final JPopupMenu popup = new JPopupMenu();
    private boolean popupActive;

    /** Follows the mouse at the point, for example to highlight the tab under it. */
    abstract void trackMouse(int x, int y);

    abstract void runCommand(int command);

    abstract void runAltCommand(int command);

    static boolean isPopupActive(QTabbedPaneUI ui) {
        return ui.popupActive;
    }

    static void setPopupActive(QTabbedPaneUI ui, boolean active) {
        ui.popupActive = active;
    }

    static void runCommand(QTabbedPaneUI ui, int command) {
        ui.runCommand(command);
    }

    static void runAltCommand(QTabbedPaneUI ui, int command) {
        ui.runAltCommand(command);
    }
}
