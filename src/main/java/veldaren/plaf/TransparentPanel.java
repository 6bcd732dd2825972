package veldaren.plaf;

import javax.swing.JPanel;

/**
 * A panel that paints no background, so that its parent shows through.
 */
public class TransparentPanel extends JPanel {

    public TransparentPanel() {
        setOpaque(false);
    }
}
