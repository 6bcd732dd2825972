package feature.spreadscanner;

import java.awt.Color;

import jclient.Article;

/**
 * A result of a spread scan as the spread windows draw it: its underlying, its color and its line
 * style.
 */
public class SpreadScannerEntry {

	private final Article m_underlying;
	private final Color m_color;
	private final int m_lineStyle;

	public SpreadScannerEntry(Article underlying, Color color, int lineStyle) {
		m_underlying = underlying;
		m_color = color;
		m_lineStyle = lineStyle;
	}

	public Article getUnderlying() {
		return m_underlying;
	}

	public Color getColor() {
		return m_color;
	}

	public int getLineStyle() {
		return m_lineStyle;
	}
}
