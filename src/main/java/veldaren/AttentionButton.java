package veldaren;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.JButton;

import talrenex.history.BlinkVolume;

/**
 * A button that can blink to draw the user's attention. Its blink volume says how strongly it
 * should blink (NONE: not at all); whoever blinks it switches the highlight on and off.
 */
public class AttentionButton extends JButton {

	private static final Color HIGHLIGHT = new Color(0xFF, 0x99, 0x00);

	private BlinkVolume blinkVolume = BlinkVolume.NONE;
	private boolean highlighted;
	private int highlightAlpha = 96;

	public AttentionButton(Action action) {
		super(action);
	}

	public BlinkVolume getBlinkVolume() {
		return blinkVolume;
	}

	/** Shows or hides the highlight, drawn over the button with the given opacity (0 to 255). */
	public void setHighlighted(boolean highlighted, int alpha) {
		this.highlighted = highlighted;
		highlightAlpha = alpha;
		repaint();
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (highlighted) {
			g.setColor(new Color(HIGHLIGHT.getRed(), HIGHLIGHT.getGreen(), HIGHLIGHT.getBlue(), highlightAlpha));
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}
}
