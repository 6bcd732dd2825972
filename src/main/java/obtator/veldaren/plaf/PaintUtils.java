package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Painting helpers of the look and feel. The fill methods use the paint already set on the
 * graphics.
 */
public final class PaintUtils {

	/** Ends of the gradient of headers and tabs, plain and pressed. */
	public static final Color GRADIENT_TOP = new Color(0xFAFAFA);
	public static final Color GRADIENT_BOTTOM = new Color(0xDADADA);
	public static final Color GRADIENT_TOP_PRESSED = new Color(0xD0D0D0);
	public static final Color GRADIENT_BOTTOM_PRESSED = new Color(0xE8E8E8);

	/** Ends of the gradient of toolbar buttons. */
	public static final Color gradientTop = new Color(255, 255, 255, 160);
	public static final Color gradientBottom = new Color(255, 255, 255, 0);

	/** Radius of the rounded top corners of a tab. */
	private static final int TAB_ARC = 6;

	private PaintUtils() {
	}

	public static void drawString(Graphics2D g, String text, int x, int y) {
		Object old = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.drawString(text, x, y);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
	}

	/** Draws the text with the character at underlineIndex underlined (the mnemonic). */
	public static void drawStringUnderlineCharAt(Graphics g, String text, int underlineIndex, int x, int y) {
		BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, underlineIndex, x, y);
	}

	public static void fillBackground(Graphics2D g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public static void paintRect(Graphics g, int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	/** Fills a tab: a rectangle with rounded top corners. */
	public static void fillTab(Graphics2D g, int x, int y, int width, int height) {
		Object old = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.fillRoundRect(x, y, width, height, TAB_ARC, TAB_ARC);
		g.fillRect(x, y + height / 2, width, height - height / 2);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
	}
}
