package veldaren;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * The transparent layer of a {@link LabeledScrollPane} above its scroll pane: it draws the
 * pane's labels.
 */
class LabelOverlay extends JLabel {

    private final LabeledScrollPane pane;

    LabelOverlay(LabeledScrollPane pane) {
        this.pane = pane;
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        LabeledScrollPane.paintLabels(pane, (Graphics2D) g);
    }
}
