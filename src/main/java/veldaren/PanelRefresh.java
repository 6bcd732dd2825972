package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

/**
 * A panel that refreshes its content on an action (see {@link ActionRefresher}) and on a click of
 * the components its one mouse listener is attached to (see {@link MouseListenerAttacher}).
 */
abstract class PanelRefresh extends JPanel {

    private final MouseListener mouseListener = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            refresh();
        }
    };

    abstract void refresh();

    static MouseListener mouseListenerOf(PanelRefresh panel) {
        return panel.mouseListener;
    }
}
