package feature.spreadanalyzer;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import calvarel.ia.PriceScanIf;

import feature.spreadscanner.SpreadScannerRequest;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.ChartUtils;

import solleza.data.MarkerPrice;

import trader.tab.TabPage;

import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;

import belvalio.AbstractContent;

/**
 * The saved content of a spread analyzer window: the contracts it draws, each with its color,
 * ratio and selection, the price move it scans, and its title. The analyzer loads the contracts
 * and charts one scan of each data type for them.
 */
public abstract class SpreadAnalyzerContent extends AbstractContent implements Cloneable {

	/** What a chart of the analyzer shows: one scan of an aggregated price scan. */
	public enum DataType {
		PnL(null), Delta(PriceScanIf.PriceScanType.PS_TYPE_DELTA), Gamma(PriceScanIf.PriceScanType.PS_TYPE_GAMMA),
		Theta(PriceScanIf.PriceScanType.PS_TYPE_THETA);

		private final PriceScanIf.PriceScanType m_scanType;

		private DataType(PriceScanIf.PriceScanType scanType) {
			m_scanType = scanType;
		}

		/** The scan of this type in the aggregated scan: its value scan for PnL; null without a scan. */
		public PriceScanIf scan(AggregatedPriceScanIf scan) {
			if (scan == null) {
				return null;
			}
			return m_scanType == null ? scan.getValueScan() : scan.getScan(m_scanType);
		}

		/** The label of the axis that shows this type. */
		public String label() {
			return name();
		}
	}

	/** How one contract is drawn: its color, its ratio in the spread, and whether it is selected. */
	public static final class SeriesData {
		private final Color m_color;
		private final int m_ratio;
		private final boolean m_selected;

		SeriesData(Color color, int ratio, boolean selected) {
			m_color = color;
			m_ratio = ratio;
			m_selected = selected;
		}

		public Color getColor() {
			return m_color;
		}

		public int getRatio() {
			return m_ratio;
		}

		public boolean isSelected() {
			return m_selected;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof SeriesData && ChartUtils.areEqual(m_color, ((SeriesData) o).m_color)
					&& m_ratio == ((SeriesData) o).m_ratio && m_selected == ((SeriesData) o).m_selected;
		}

		@Override
		public int hashCode() {
			return (m_color == null ? 0 : m_color.hashCode()) * 31 + m_ratio * 2 + (m_selected ? 1 : 0);
		}
	}

	private LinkedHashMap<Article, SeriesData> m_series = new LinkedHashMap<Article, SeriesData>();
	private SpreadScannerRequest m_moveRequest;
	private String m_title;
	private Double m_inheritedIV;
	private MarkerPrice m_priceModel = MarkerPrice.LAST;

	/** Draws the contract; a contract added again takes the new color, ratio and selection. */
	public void addSeries(Article contract, Color color, int ratio, boolean selected) {
		m_series.put(contract, new SeriesData(color, ratio, selected));
	}

	/** How the contract is drawn; null for a contract the content does not hold. */
	public SeriesData getDataFor(Article contract) {
		return m_series.get(contract);
	}

	public Color getColor(Article contract) {
		SeriesData d = m_series.get(contract);
		return d == null ? null : d.getColor();
	}

	/** The contract's ratio in the spread; 1 for a contract the content does not hold. */
	public int getRatio(Article contract) {
		SeriesData d = m_series.get(contract);
		return d == null ? 1 : d.getRatio();
	}

	/** Hands the contracts to draw, in the order they were added, to the handler. */
	public void load(Callback<Set<Article>> handler) {
		handler.execute(new LinkedHashSet<Article>(m_series.keySet()));
	}

	/** Loads the content into the page: its analyzer shows in it. */
	@Override
	public void load(TabPage page) {
		SpreadAnalyzerWindows.show(page, this);
		super.load(page);
	}

	/** The price move that the analyzer scans. */
	public void setMoveRequest(SpreadScannerRequest moveRequest) {
		m_moveRequest = moveRequest;
	}

	public SpreadScannerRequest getMoveRequest() {
		return m_moveRequest;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	/** Whether the window shows a title set for it instead of the one made from its contracts. */
	public boolean hasCustomTitle() {
		return !ChartUtils.isEmpty(m_title);
	}

	/** The implied volatility the content takes from its settings; null to follow the market. */
	public Double getInheritedIV() {
		return m_inheritedIV;
	}

	protected void setInheritedIV(Double inheritedIV) {
		m_inheritedIV = inheritedIV;
	}

	/** The price of the underlying that the charts mark. */
	public MarkerPrice getPriceModel() {
		return m_priceModel;
	}

	/** Whether a change of the content is drawn at once rather than after a short delay. */
	public boolean isImmediate() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return m_series.isEmpty();
	}

	/**
	 * Drops the contracts and the move; the title and the window's layout stay (copies share the
	 * layout, and the analyzer clears copies on every refresh).
	 */
	@Override
	public void clear() {
		m_series.clear();
		m_moveRequest = null;
	}

	/** A copy whose contracts can change without changing this content. */
	@SuppressWarnings("unchecked")
	public SpreadAnalyzerContent copy() {
		try {
			SpreadAnalyzerContent c = (SpreadAnalyzerContent) super.clone();
			c.m_series = (LinkedHashMap<Article, SeriesData>) m_series.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A copy of this content that also draws the other's contracts it lacks, and takes the
	 * other's move and title where it has none.
	 */
	public SpreadAnalyzerContent merge(SpreadAnalyzerContent other) {
		SpreadAnalyzerContent c = copy();
		for (Map.Entry<Article, SeriesData> e : other.m_series.entrySet()) {
			if (!c.m_series.containsKey(e.getKey())) {
				c.m_series.put(e.getKey(), e.getValue());
			}
		}
		if (c.m_moveRequest == null) {
			c.m_moveRequest = other.m_moveRequest;
		}
		if (c.m_title == null) {
			c.m_title = other.m_title;
		}
		return c;
	}

	/** Whether the other content draws the same contracts, in the same way, for the same move. */
	protected boolean sameAs(SpreadAnalyzerContent other) {
		return other != null && m_series.equals(other.m_series) && m_moveRequest == other.m_moveRequest
				&& ChartUtils.areEqual(m_title, other.m_title) && ChartUtils.areEqual(m_inheritedIV, other.m_inheritedIV);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + m_series.keySet() + (m_title == null ? "" : " " + m_title);
	}
}
