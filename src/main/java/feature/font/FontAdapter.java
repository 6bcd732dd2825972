package feature.font;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

/**
 * A font with the line and row heights that components laid out in it need.
 */
public class FontAdapter {

	private static final FontRenderContext CONTEXT = new FontRenderContext(new AffineTransform(), true, true);

	/** Space above and below a line inside a row. */
	private static final int ROW_PADDING = 4;

	private final Font m_font;

	public FontAdapter(Font font) {
		m_font = font;
	}

	public Font getFont() {
		return m_font;
	}

	public int getLineHeight() {
		return (int) Math.ceil(m_font.getLineMetrics("Xg", CONTEXT).getHeight());
	}

	public int getRowHeight() {
		return getLineHeight() + ROW_PADDING;
	}
}
