package feature.volatilitylab.volatilitycharttool;

import feature.volatilitylab.base.ContentMode;

import ji18n.Language;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

import solleza.settings.HistVolLength;
import solleza.settings.SeriesType;
import solleza.settings.SeriesTypes;

import trader.configuration.data.QuoteElement;

/**
 * The kinds of volatility chart: the contract's implied volatility, its historical volatility
 * over the selected lengths, the implied volatility of compared contracts, and the price of
 * compared contracts. A mode makes the content its windows start with and the requests of a load.
 */
public enum VolatilityChartToolMode implements ContentMode<VolatilityChartToolContent>, DontObfuscate {

	IMPLIED_VOLATILITY("Implied_volatility") {
		@Override
		List<QueuedRequest> requestData(ChartDataLoader loader, List<ChartSeries> volatility, List<ChartSeries> price) {
			List<QueuedRequest> requests = new ArrayList<QueuedRequest>();
			requests.add(request(loader, loader.getContract(), loader.getSeriesName(), Color.CYAN, SeriesTypes.IMPLIED_VOLATILITY, DataType.VOLATILITY, volatility));
			return requests;
		}
	},

	HISTORICAL_VOLATILITY("Historical_volatility") {
		@Override
		boolean isEmpty(VolatilityChartTool presenter, VolatilityChartToolContent content) {
			return super.isEmpty(presenter, content) || content.getHistVolSelections().isEmpty();
		}

		@Override
		boolean needsOptEC() {
			return false;
		}

		@Override
		boolean equals(VolatilityChartToolContent a, VolatilityChartToolContent b) {
			return super.equals(a, b) && ChartUtils.equal(a.getHistVolSelections(), b.getHistVolSelections());
		}

		/** One series per selected length, in the length's color. */
		@Override
		List<QueuedRequest> requestData(ChartDataLoader loader, List<ChartSeries> volatility, List<ChartSeries> price) {
			List<QueuedRequest> requests = new ArrayList<QueuedRequest>();
			for (HistVolLength length : loader.getHistVolSelections()) {
				requests.add(request(loader, loader.getContract(), length.toString(), loader.getChartPanel().getColor(length),
						SeriesTypes.historicalVolatility(length), DataType.VOLATILITY, volatility));
			}
			return requests;
		}
	},

	COMPARISON("Relative_volatility") {
		@Override
		boolean equals(VolatilityChartToolContent a, VolatilityChartToolContent b) {
			return super.equals(a, b) && ChartUtils.equal(a.getComparisonContent(), b.getComparisonContent());
		}

		/** The implied volatility of the contract and of each compared contract, in its legend color. */
		@Override
		List<QueuedRequest> requestData(ChartDataLoader loader, List<ChartSeries> volatility, List<ChartSeries> price) {
			List<QueuedRequest> requests = new ArrayList<QueuedRequest>();
			requests.add(request(loader, loader.getContract(), loader.getContract().getSymbol(), Color.WHITE, SeriesTypes.IMPLIED_VOLATILITY, DataType.VOLATILITY, volatility));
			if (!loader.isPrimaryOnly()) {
				for (QuoteElement element : loader.getComparisonContent().getSelected()) {
					requests.add(request(loader, element.getArticle(), element.getSymbol(), loader.getLegendPanel().getColor(element),
							SeriesTypes.IMPLIED_VOLATILITY, DataType.VOLATILITY, volatility));
				}
			}
			return requests;
		}
	},

	UNDERLYING_PRICE("Underlying_price") {
		@Override
		boolean needsOptEC() {
			return false;
		}

		@Override
		boolean equals(VolatilityChartToolContent a, VolatilityChartToolContent b) {
			return super.equals(a, b) && ChartUtils.equal(a.getComparisonContent(), b.getComparisonContent());
		}

		/** The price of each compared contract; the contract's own is the underlying series. */
		@Override
		List<QueuedRequest> requestData(ChartDataLoader loader, List<ChartSeries> volatility, List<ChartSeries> price) {
			List<QueuedRequest> requests = new ArrayList<QueuedRequest>();
			if (!loader.isPrimaryOnly()) {
				for (QuoteElement element : loader.getComparisonContent().getSelected()) {
					requests.add(request(loader, element.getArticle(), element.getSymbol(), loader.getLegendPanel().getColor(element),
							SeriesTypes.PRICE, DataType.PRICE, price));
				}
			}
			return requests;
		}
	};

	/** Obfuscation flag of the tool's decompiled code; always false. */
	public static final boolean FLAG = false;

	private static final Stroke STROKE = new BasicStroke(1.5f);

	private final String m_key;

	private VolatilityChartToolMode(String key) {
		m_key = key;
	}

	@Override
	public VolatilityChartToolContent newContent() {
		VolatilityChartToolContent content = new VolatilityChartToolContent();
		content.initialize();
		content.setMode(this);
		return content;
	}

	@Override
	public String toString() {
		return Language.get(m_key);
	}

	/** Whether the configuration lacks the contract (or, for historical volatility, a length). */
	boolean isEmpty(VolatilityChartTool presenter, VolatilityChartToolContent content) {
		return Article.isNullOrEmpty(presenter.getArticle());
	}

	/** Implied volatility comes from the options of the underlying: the subscription must be known. */
	boolean isReadyForRequest(VolatilityChartTool presenter) {
		return !needsOptEC() || presenter.isSubscriptionValid();
	}

	/** Whether the mode's data is the options' implied volatility, which needs the underlying. */
	boolean needsOptEC() {
		return true;
	}

	/** Whether two contents of the mode chart the same data. */
	boolean equals(VolatilityChartToolContent a, VolatilityChartToolContent b) {
		return ChartUtils.equal(a.getTimePeriod(), b.getTimePeriod());
	}

	String underlyingPriceSeriesName(Article contract) {
		return contract.getSymbol();
	}

	Color underlyingPriceColor() {
		return Color.LIGHT_GRAY;
	}

	Stroke underlyingPriceStroke() {
		return STROKE;
	}

	/** The requests of the mode's series, which are added to the lists of their data type. */
	abstract List<QueuedRequest> requestData(ChartDataLoader loader, List<ChartSeries> volatility, List<ChartSeries> price);

	/** A series of the contract, registered with the loader, and the request that fills it. */
	QueuedRequest request(ChartDataLoader loader, Article contract, String name, Color color, SeriesType type, DataType dataType,
			List<ChartSeries> list) {
		ChartSeries series = new ChartSeries(name, color, STROKE, dataType, loader.getSettings());
		loader.registerSeries(series);
		return loader.createRequest(contract, type, list, series);
	}
}
