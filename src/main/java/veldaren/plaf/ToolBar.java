package veldaren.plaf;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A strip of the controls of a view, laid out left to right.
 */
public class ToolBar extends JPanel {

    public ToolBar() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        setOpaque(false);
    }
}
