package feature.font;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import obtator.ji18n.Localization;

/**
 * The font types that can be set on their own. Every type but GLOBAL has GLOBAL as parent and
 * follows it while it is linked. The sizes and the family come from the font source: the user's
 * settings once they are loaded, the defaults before.
 */
public enum FontType {
	GLOBAL(null),
	MAIN_WIN(GLOBAL),
	MOSAIC(GLOBAL),
	MOSAIC_SCANNER(GLOBAL),
	IBIS_ANCHOR(GLOBAL),
	ACTIVITY_MONITOR(GLOBAL),
	CHART(GLOBAL),
	CROSS_ENTRY(GLOBAL),
	DAILY_LINEUP(GLOBAL),
	OPTION_CHAIN(GLOBAL),
	ORDER_ENTRY(GLOBAL),
	POSITION_ROLLOVER(GLOBAL),
	PROBABILITY_LAB(GLOBAL),
	QUOTE_DETAILS(GLOBAL),
	VOLATILITY_LAB(GLOBAL),
	WATCHLIST(GLOBAL);

	/** Where the family and the sizes of the font types are kept. */
	public interface Source {

		String getFontFamily();

		int getFontSize(FontType type);
	}

	/** The size every type starts with. */
	public static final int DEFAULT_SIZE = 13;

	/** Verdana where it is installed and no localization asks for the logical font, else Dialog. */
	public static final String DEFAULT_FAMILY = defaultFamily();

	/** Flipped on each global scale in debug mode. */
	public static boolean stateFlag;

	/** The defaults, until the settings make themselves the source. */
	private static Source s_source = new Source() {
		@Override
		public String getFontFamily() {
			return DEFAULT_FAMILY;
		}

		@Override
		public int getFontSize(FontType type) {
			return type.getDefaultFontData().getSize();
		}
	};

	private final FontType m_parent;

	private final FontTypeData m_initial;

	private FontType(FontType parent) {
		m_parent = parent;
		m_initial = new FontTypeData(DEFAULT_SIZE, parent != null);
	}

	private static String defaultFamily() {
		if (!Localization.isEnabled() && !GraphicsEnvironment.isHeadless()) {
			for (String f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
				if ("Verdana".equalsIgnoreCase(f)) {
					return "Verdana";
				}
			}
		}
		return "Dialog";
	}

	public static void setSource(Source source) {
		s_source = source;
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

	/** The size kept for the type, linked as the type starts. */
	public FontTypeData fontData() {
		return new FontTypeData(s_source.getFontSize(this), m_initial.isLinked());
	}

	public Font font() {
		return new Font(s_source.getFontFamily(), Font.PLAIN, s_source.getFontSize(this));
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
