/*
 * Layers a scroll pane under a full-size overlay label and draws the lines supplied by a
 * subclass's getLabels in the bottom-right corner, each over a translucent white box. The overlay
 * sits on the popup layer above the scroll pane, and doLayout gives both children the full size of
 * this pane. The static paintLabels and getOverlayLabel helpers let other package classes reach
 * the private drawing routine and overlay.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;

import veldaren.plaf.ColorTheme;
import obtator.veldaren.plaf.PaintUtils;

/**
 * A scrollpane with a label in the bottom right corner.
 *
 */
public abstract class LabeledScrollPane extends JLayeredPane {
    private static final Font labelFont = new Font("Serif", Font.BOLD, 14);
    /**
     * The text color is read from the theme that is current when the class loads, and it does not
     * change afterwards.
     */
    private static final Color textColor = ColorTheme.current().labelColor().darker();
    /**
     * An alpha of 200 out of 255 lets content under each label box show faintly.
     */
    private static final Color backgroundColor = new Color(255, 255, 255, 200);

    private final JScrollPane scrollPane;
    private final JLabel overlayLabel = new LabelOverlay(this);

    /**
     * Creates a LabeledScrollPane.
     * 
     * @param scrollable the scrollable
     */
    public LabeledScrollPane(final Component scrollable) {
	scrollPane = new JScrollPane(scrollable);
	add(scrollPane, DEFAULT_LAYER);
	add(overlayLabel, POPUP_LAYER);
	scrollPane.getVerticalScrollBar().addAdjustmentListener(
		new ScrollAdjustmentListener(this));
    }

    @Override
    public void doLayout() {
	final Dimension dim = this.getSize();
	// Both children get identical bounds, because JLayeredPane has no layout manager by default.
	scrollPane.setSize(dim);
	overlayLabel.setSize(dim);
    }

    private void drawLabels(Graphics2D g) {
	List<String> labels = getLabels();
	if (labels == null) {
	    return;
	}

	// Lines stack upward: the first entry is drawn lowest, and each later one moves up by the
	// heights of the lines before it.
	int offsetY = 0;
	for (String text : labels) {
	    // Create a copy for each line we'll draw
	    final Graphics2D gTemp = (Graphics2D) g.create();
	    gTemp.setFont(labelFont);

	    // Determine place where to paint label
	    final Rectangle2D bounds = labelFont.getStringBounds(text,
		    gTemp.getFontRenderContext());
	    // Example: in a 400x200 pane, a 60x17 first line gives xBase 337 and baseline yBase 194,
	    // before any scroll-bar adjustment.
	    int xBase = (int) (getWidth() - bounds.getWidth()) - 3;
	    int yBase = (int) (getHeight() - bounds.getHeight()) + 11 - offsetY;

	    // Adjust location to prevent overlay of scrollbar
	    boolean verticalScrollBarVisible = scrollPane.getVerticalScrollBar()
		    .isVisible();
	    if (verticalScrollBarVisible) {
		xBase = xBase - scrollPane.getVerticalScrollBar().getWidth();
	    }
	    boolean horizontalScrollBarVisible = scrollPane
		    .getHorizontalScrollBar().isVisible();
	    if (horizontalScrollBarVisible) {
		yBase = yBase - scrollPane.getHorizontalScrollBar().getHeight();
	    }

	    // Paint background
	    gTemp.setPaint(backgroundColor);
	    // The box starts three quarters of a line height above the baseline. In the example that
	    // is 194 - 12 = 182, with height 17.
	    gTemp.fillRect(xBase, yBase - (int) (bounds.getHeight() * .75),
		    (int) bounds.getWidth(), (int) bounds.getHeight());

	    // Paint label
	    gTemp.setPaint(textColor);
	    PaintUtils.drawString(gTemp, text, xBase, yBase);
	    gTemp.dispose();

	    // Advance by this line's height so the next entry sits directly above it.
	    offsetY += (int) bounds.getHeight();
	}
    }

    public abstract List<String> getLabels();

    static void paintLabels(LabeledScrollPane pane, Graphics2D g) {
	pane.drawLabels(g);
    }

    static JLabel getOverlayLabel(LabeledScrollPane pane) {
	return pane.overlayLabel;
    }
}
