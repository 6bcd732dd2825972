package feature.desktop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The frame border of a desktop window: a shadow line outside a colored line. The inner line
 * shows the highlight while there is one, else the window line color.
 */
public class DesktopWindowBorder extends AbstractBorder implements FrameBorder {

	private static final long serialVersionUID = 1L;

	private static final int THICKNESS = 2;

	private final Color m_lineColor;

	private final Color m_shadowColor;

	private Color m_highlight;

	/**
	 * @param highlight the color the window shows until it is placed
	 * @param lineColor the color of the window line
	 * @param shadowColor the color of the outer line
	 */
	public DesktopWindowBorder(Color highlight, Color lineColor, Color shadowColor) {
		m_highlight = highlight;
		m_lineColor = lineColor;
		m_shadowColor = shadowColor;
	}

	/** A null highlight goes back to the window line color. */
	public void setHighlight(Color highlight) {
		m_highlight = highlight;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(m_shadowColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(m_highlight != null ? m_highlight : m_lineColor);
		g.drawRect(x + 1, y + 1, width - 3, height - 3);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(THICKNESS, THICKNESS, THICKNESS, THICKNESS);
	}

	/** The two lines. */
	@Override
	public int getThickness() {
		return THICKNESS;
	}
}
