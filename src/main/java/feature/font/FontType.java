package feature.font;

import java.awt.Font;

import jclient.AppContext;

/**
 * The font types that can be set on their own. Every type but GLOBAL has GLOBAL as parent and
 * follows it while it is linked.
 */
public enum FontType {
	GLOBAL(null, FontManager.DEFAULT_SIZE),
	MAIN_WIN(GLOBAL, FontManager.DEFAULT_SIZE),
	MOSAIC(GLOBAL, FontManager.DEFAULT_SIZE),
	MOSAIC_SCANNER(GLOBAL, FontManager.DEFAULT_SIZE),
	IBIS_ANCHOR(GLOBAL, FontManager.DEFAULT_SIZE),
	ACTIVITY_MONITOR(GLOBAL, FontManager.DEFAULT_SIZE),
	CHART(GLOBAL, FontManager.DEFAULT_SIZE),
	CROSS_ENTRY(GLOBAL, FontManager.DEFAULT_SIZE),
	DAILY_LINEUP(GLOBAL, FontManager.DEFAULT_SIZE),
	OPTION_CHAIN(GLOBAL, FontManager.DEFAULT_SIZE),
	ORDER_ENTRY(GLOBAL, FontManager.DEFAULT_SIZE),
	POSITION_ROLLOVER(GLOBAL, FontManager.DEFAULT_SIZE),
	PROBABILITY_LAB(GLOBAL, FontManager.DEFAULT_SIZE),
	QUOTE_DETAILS(GLOBAL, FontManager.DEFAULT_SIZE),
	VOLATILITY_LAB(GLOBAL, FontManager.DEFAULT_SIZE),
	WATCHLIST(GLOBAL, FontManager.DEFAULT_SIZE);

	/** Flipped on each global scale in debug mode. */
	public static boolean stateFlag;

	private final FontType m_parent;

	private final FontTypeData m_initial;

	private FontType(FontType parent, int size) {
		m_parent = parent;
		m_initial = new FontTypeData(size, parent != null);
	}

	public FontType getParentFont() {
		return m_parent;
	}

	/** The size the type starts with. */
	public FontTypeData getInitialFontData() {
		return m_initial;
	}

	/** The size the type takes when it follows its parent: the parent's size plus the initial gap. */
	public FontTypeData getDefaultFontData() {
		if (m_parent == null) {
			return m_initial;
		}
		int gap = m_initial.getSize() - m_parent.getInitialFontData().getSize();
		return new FontTypeData(m_parent.font().getSize() + gap, m_initial.isLinked());
	}

	/** The stored size and link state. */
	public FontTypeData fontData() {
		return AppContext.getInstance().getSettings().getFontData(this);
	}

	public Font font() {
		return AppContext.getInstance().getFontManager().createFont(this);
	}

	public int getOffsetFromInitial() {
		return font().getSize() - m_initial.getSize();
	}

	public Font adjustFont(float magnitude) {
		Font f = font();
		return f.deriveFont(f.getSize2D() + magnitude);
	}

	public Font biggerFont() {
		return adjustFont(1);
	}

	public Font smallerFont(int delta) {
		return adjustFont(-delta);
	}

	public Font smallerBoldFont() {
		return smallerFont(1).deriveFont(Font.BOLD);
	}

	public BladeFontAdapter bladeFontAdapter() {
		return new BladeFontAdapter(font());
	}
}
