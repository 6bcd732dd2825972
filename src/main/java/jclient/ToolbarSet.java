package jclient;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A set of toolbar buttons shown in one row of a main window's toolbar.
 */
public class ToolbarSet extends JPanel {

    private static final long serialVersionUID = 1L;

    public ToolbarSet() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
    }

    /** The component that shows the set. */
    public JComponent getComponent() {
        return this;
    }

    /** Lays the buttons out again after the set or its font changed. */
    public void rebuild() {
        revalidate();
        repaint();
    }
}
