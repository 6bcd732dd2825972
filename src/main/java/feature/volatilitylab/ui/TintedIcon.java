package feature.volatilitylab.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon painted in one color: a square of a size, or the shape of a base icon tinted with the
 * color. The color may be fixed or asked for at each paint.
 */
public class TintedIcon implements Icon {

	private final Icon m_base;

	private final int m_size;

	private final Color m_color;

	private final ColorProvider m_source;

	public TintedIcon(Color color, int size) {
		this(null, size, color, null);
	}

	public TintedIcon(Icon base, Color color) {
		this(base, 0, color, null);
	}

	public TintedIcon(Icon base, ColorProvider source) {
		this(base, 0, null, source);
	}

	private TintedIcon(Icon base, int size, Color color, ColorProvider source) {
		m_base = base;
		m_size = size;
		m_color = color;
		m_source = source;
	}

	private Color color() {
		return m_source != null ? m_source.getColor() : m_color;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (m_base != null) {
			m_base.paintIcon(c, g, x, y);
			g.setColor(color());
			g.fillRect(x + 2, y + 2, getIconWidth() - 4, getIconHeight() - 4);
		} else {
			g.setColor(color());
			g.fillRect(x, y, m_size, m_size);
		}
	}

	@Override
	public int getIconWidth() {
		return m_base != null ? m_base.getIconWidth() : m_size;
	}

	@Override
	public int getIconHeight() {
		return m_base != null ? m_base.getIconHeight() : m_size;
	}
}
