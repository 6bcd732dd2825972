package feature.spreadanalyzer;

import java.awt.Color;

import com.ib.jolt.ref.time.Expiry;

import feature.font.FontType;

import jclient.Article;

/**
 * Content of an analyzer that draws a position at two expiries, in a top and a bottom chart. An
 * unset expiry follows the contract's own. The settings of a contract (expiries, step size and
 * implied volatility) are applied over the defaults, and kept for the contract once the content
 * is initialized.
 */
public class SpreadAnalyzerDualExpiryContent extends SpreadAnalyzerContent {

	/** The two charts of the analyzer, each with the data type it shows first. */
	public enum SubPlot {
		TOP(DataType.PnL), BOTTOM(DataType.Delta);

		private final DataType m_defaultType;

		private SubPlot(DataType defaultType) {
			m_defaultType = defaultType;
		}

		public DataType defaultType() {
			return m_defaultType;
		}
	}

	private Expiry m_firstExpiry;
	private Expiry m_secondExpiry;
	private Double m_stepSize;
	private boolean m_embedded;
	private FontType m_fontType;
	private Article m_contract;

	/** Draws the position in the contract: its color, signed quantity and selection. */
	public void addContract(Article contract, Color color, int quantity, boolean selected) {
		addSeries(contract, color, quantity, selected);
		if (m_contract == null) {
			m_contract = contract;
		}
	}

	/** The expiry the analyzer's model runs to: the first one. */
	public Expiry getExpiry() {
		return m_firstExpiry;
	}

	public Expiry getFirstExpiry() {
		return m_firstExpiry;
	}

	public Expiry getSecondExpiry() {
		return m_secondExpiry;
	}

	/** The price step between the points of a scan; null for the analyzer's own. */
	public void setStepSize(Double stepSize) {
		m_stepSize = stepSize;
	}

	/** Whether the analyzer is part of another window; such an analyzer draws each change at once. */
	public void setEmbedded(boolean embedded) {
		m_embedded = embedded;
	}

	@Override
	public boolean isImmediate() {
		return m_embedded;
	}

	public void setFontType(FontType fontType) {
		m_fontType = fontType;
	}

	public FontType getFontType() {
		return m_fontType;
	}

	/** Takes the values of the defaults that this content has not set. */
	public void applyDefaults(SpreadAnalyzerDualExpiryContent defaults) {
		if (defaults == null) {
			return;
		}
		if (m_firstExpiry == null) {
			m_firstExpiry = defaults.m_firstExpiry;
		}
		if (m_secondExpiry == null) {
			m_secondExpiry = defaults.m_secondExpiry;
		}
		if (m_stepSize == null) {
			m_stepSize = defaults.m_stepSize;
		}
		if (getInheritedIV() == null) {
			setInheritedIV(defaults.getInheritedIV());
		}
	}

	/** Takes the values that the settings of a contract set; null settings change nothing. */
	public void applySettings(SpreadAnalyzerDualExpiryContent settings) {
		if (settings == null) {
			return;
		}
		if (settings.m_firstExpiry != null) {
			m_firstExpiry = settings.m_firstExpiry;
		}
		if (settings.m_secondExpiry != null) {
			m_secondExpiry = settings.m_secondExpiry;
		}
		if (settings.m_stepSize != null) {
			m_stepSize = settings.m_stepSize;
		}
		if (settings.getInheritedIV() != null) {
			setInheritedIV(settings.getInheritedIV());
		}
	}

	/**
	 * Ends the set-up: the content is ready to load, and its values become its contract's settings.
	 * A content with no first expiry set takes its contract's own, and one without an expiry of its
	 * own, such as a stock, is valued from today: the plot draws a scan under the first expiry it
	 * asked for.
	 */
	public void initialize() {
		setLoaded(true);
		if (m_firstExpiry == null) {
			m_firstExpiry = SpreadAnalyzerBase.expiryOf(SpreadAnalyzerBase.expiryOf(m_contract), SpreadAnalyzerUtil.getDefaultExpiry());
		}
		if (m_contract != null) {
			SpreadAnalyzerBase.putSettings(m_contract, this);
		}
	}

	@Override
	protected boolean sameAs(SpreadAnalyzerContent other) {
		if (!super.sameAs(other) || !(other instanceof SpreadAnalyzerDualExpiryContent)) {
			return false;
		}
		SpreadAnalyzerDualExpiryContent o = (SpreadAnalyzerDualExpiryContent) other;
		return same(m_firstExpiry, o.m_firstExpiry) && same(m_secondExpiry, o.m_secondExpiry)
				&& (m_stepSize == null ? o.m_stepSize == null : m_stepSize.equals(o.m_stepSize));
	}

	private static boolean same(Expiry a, Expiry b) {
		return a == null ? b == null : a.equals(b);
	}
}
