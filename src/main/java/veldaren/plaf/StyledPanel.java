package veldaren.plaf;

import javax.swing.JPanel;

/**
 * A panel drawn in the look of the window headers: not opaque unless given a background.
 */
public class StyledPanel extends JPanel {

    public StyledPanel() {
        setOpaque(false);
    }

    @Override
    public void setBackground(java.awt.Color bg) {
        super.setBackground(bg);
        setOpaque(bg != null);
    }
}
