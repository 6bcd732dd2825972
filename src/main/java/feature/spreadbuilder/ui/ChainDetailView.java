package feature.spreadbuilder.ui;

import javax.swing.JWindow;

/**
 * The detail view of a chain panel's selection: a window shown under the panel's header while
 * the user looks at the selection.
 */
public class ChainDetailView extends JWindow {

    public void display() {
        pack();
        setVisible(true);
    }

    public void dismiss() {
        setVisible(false);
    }
}
