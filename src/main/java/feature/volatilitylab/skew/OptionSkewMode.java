package feature.volatilitylab.skew;

import feature.volatilitylab.base.ContentMode;
import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.LabUtils;
import feature.volatilitylab.base.SessionDates;
import feature.volatilitylab.hmdsquery.QueryItem;
import feature.volatilitylab.hmdsquery.QueryRequest;
import feature.volatilitylab.hmdsquery.QueryResultKey;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TimeAlignment;
import feature.volatilitylab.hmdsquery.TimeRange;
import feature.volatilitylab.ivaverage.AveragingMode;

import ji18n.Language;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Article;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import jxmlable.DontObfuscate;

import solleza.settings.BarSize;
import solleza.settings.DataSource;
import solleza.settings.QueryDuration;

import trader.configuration.data.QuoteElement;

/**
 * The kinds of skew chart: the skew of several expiries, the skew of one expiry today and on past
 * days, and the skew of one expiry for several contracts. A mode makes the content its windows
 * start with, tells what data a load needs and loads it.
 */
public enum OptionSkewMode implements ContentMode<OptionSkewContent>, DontObfuscate {

	/** Today's skew of each selected expiry; the display date marks the primary one. */
	MULTIEXPIRY("Multiexpiry_skew") {
		@Override
		List<String> selectedExpiries(SkewDataLoader loader) {
			return new ArrayList<String>(loader.getChartSettings().getSelection());
		}

		@Override
		boolean isEmpty(SkewController controller, OptionSkewContent content) {
			return super.isEmpty(controller, content) || controller.getExpiryListModel().getSelection().isEmpty();
		}

		@Override
		boolean equals(OptionSkewContent a, OptionSkewContent b) {
			return super.equals(a, b) && ChartUtils.equal(a.getExpiresSetting(), b.getExpiresSetting());
		}

		@Override
		void requestData(SkewDataLoader loader, List<SkewSeries> series) {
			List<String> expiries = selectedExpiries(loader);
			startSeries(loader, series, expiries.size());
			fetchQuotes(loader, new MultiExpiryQuoteCallback(this, loader, series));
		}

		@Override
		boolean primarySeries(String name, SkewSource source) {
			ClientCalendar date = new ClientCalendar(new java.util.Date(source.getSettings().getTimestamp()));
			return name.equals(LabUtils.toSeriesKey(date.toDateString()));
		}
	},

	/** The skew of one expiry today (white) and on each selected past day. */
	TIMELAPSE("Timelapse_skew") {
		@Override
		List<ClientCalendar> selectedDates(SkewDataLoader loader) {
			// today (which a custom day may be) is the live series; the loader queries days before it
			List<ClientCalendar> dates = new ArrayList<ClientCalendar>();
			for (CustomDate day : loader.getCustomDays().getSelectedItems()) {
				if (day.getValue().before(SessionDates.startOfToday())) {
					dates.add(day.getValue());
				}
			}
			return dates;
		}

		@Override
		boolean needsOptEC() {
			return true;
		}

		@Override
		boolean equals(OptionSkewContent a, OptionSkewContent b) {
			return super.equals(a, b) && ChartUtils.equal(a.getCustomDaysContent(), b.getCustomDaysContent());
		}

		@Override
		void requestData(SkewDataLoader loader, List<SkewSeries> series) {
			startSeries(loader, series, 1 + selectedDates(loader).size());
			fetchQuotes(loader, new TimelapseQuoteCallback(this, loader, series));
		}

		/** One series per day: today's volatilities, and each past day's as the collector computes them. */
		@Override
		void onQuotes(SkewDataLoader loader, List<SkewSeries> series, Map<Integer, Article> quotes) {
			List<CustomDate> days = new ArrayList<CustomDate>();
			days.add(new CustomDate(ClientCalendar.today()));
			for (ClientCalendar date : selectedDates(loader)) {
				days.add(new CustomDate(date));
			}
			ClientCalendar expiry = ClientCalendar.fromExpiry(loader.getContent().getSelectedExpiry());
			List<SeriesKey> keys = new ArrayList<SeriesKey>();
			for (CustomDate day : days) {
				keys.add(new SeriesKey(ClientCalendar.format(day.getValue()), expiry));
			}
			SkewDataCollection collection = collection(loader, keys);
			requestToday(loader, loader.createLoaderForDate(collection, quotes, days.get(0), series));
			for (CustomDate day : days.subList(1, days.size())) {
				loader.getIvAverages().whenReady(day.getValue(), loader.createLoaderForDate(collection, quotes, day, series));
			}
		}

		@Override
		boolean primarySeries(String name, SkewSource source) {
			return name.equals(LabUtils.toSeriesKey(ClientCalendar.format(ClientCalendar.today())));
		}
	},

	/** Today's skew of one expiry for the contract and each selected comparison contract. */
	COMPARISON("Comparison_skew") {
		@Override
		boolean isReadyForRequest(SkewController controller) {
			return true;
		}

		@Override
		boolean equals(OptionSkewContent a, OptionSkewContent b) {
			return super.equals(a, b) && ChartUtils.equal(a.getComparisonContent(), b.getComparisonContent());
		}

		/** The contract in white, each comparison contract in its legend color. */
		@Override
		void requestData(SkewDataLoader loader, List<SkewSeries> series) {
			Map<Article, Color> colors = new LinkedHashMap<Article, Color>();
			colors.put(loader.getContract(), Color.WHITE);
			for (QuoteElement element : loader.getComparisonContent().getSelected()) {
				colors.put(element.getArticle(), loader.getController().getSettingsPanel().getColor(element));
			}
			loader.getController().getDataRequester().getSeries().set(series);
			loader.sendRequests(colors.size());
			new SkewChartController(loader, series).request(loader.getContent().getSelectedExpiry(), colors);
		}

		@Override
		boolean primarySeries(String name, SkewSource source) {
			return name.equals(source.getSettings().getSymbol());
		}
	};

	/** Obfuscation flags of the skew tool's decompiled code; always 0. */
	public static final int controlFlag = 0;

	public static final int flowFlag = 0;

	/** The data type of today's option volatilities in a deep book query. */
	private static final String IMPLIED_VOLATILITY = "OptExImpliedVolatility";

	private final String m_key;

	private OptionSkewMode(String key) {
		m_key = key;
	}

	/** A content of this mode, with the chart type configured for it. */
	@Override
	public OptionSkewContent newContent() {
		OptionSkewContent content = new OptionSkewContent();
		content.initialize();
		content.resetChartType(this);
		return content;
	}

	@Override
	public String toString() {
		return Language.get(m_key);
	}

	/** The label of a content of this mode: the mode, and the expiry it shows when it has one. */
	public String toString(OptionSkewContent content) {
		String expiry = this == MULTIEXPIRY || content.getSoloExpiry() == null ? null : content.getSelectedExpiry();
		return expiry == null ? toString() : toString() + " " + expiry;
	}

	/** The expiries that a load shows. */
	List<String> selectedExpiries(SkewDataLoader loader) {
		String expiry = loader.getContent().getSelectedExpiry();
		return expiry == null ? Collections.<String> emptyList() : Collections.singletonList(expiry);
	}

	/** The past days that a load shows besides today. */
	List<ClientCalendar> selectedDates(SkewDataLoader loader) {
		return Collections.emptyList();
	}

	boolean hasPastData(SkewDataLoader loader) {
		return !selectedDates(loader).isEmpty();
	}

	boolean hasTodaysData(SkewDataLoader loader) {
		return true;
	}

	/** Whether the mode's data is keyed on the resolved (active) contract, so it reloads when that comes. */
	boolean needsOptEC() {
		return this == MULTIEXPIRY;
	}

	/** Whether the configuration lacks something the chart needs: the contract or the expiry. */
	boolean isEmpty(SkewController controller, OptionSkewContent content) {
		return Article.isNullOrEmpty(controller.getContract()) || this != MULTIEXPIRY && content.getSelectedExpiry() == null;
	}

	/** Whether the data can be asked for now: the history queries need the resolved contract. */
	boolean isReadyForRequest(SkewController controller) {
		return !controller.hasNoContract();
	}

	/** Whether two contents of the mode show the same data. */
	boolean equals(OptionSkewContent a, OptionSkewContent b) {
		return ChartUtils.equal(a.getStrikeSelection(), b.getStrikeSelection())
				&& ChartUtils.equal(a.getExchangeName(), b.getExchangeName())
				&& ChartUtils.equal(a.getSelectedExpiry(), b.getSelectedExpiry());
	}

	/** Loads the mode's series into the list. */
	abstract void requestData(SkewDataLoader loader, List<SkewSeries> series);

	/**
	 * Continues a load once the quotes of the chain are known, by contract id: one series per
	 * expiry, from today's volatilities of the quotes.
	 */
	void onQuotes(SkewDataLoader loader, List<SkewSeries> series, Map<Integer, Article> quotes) {
		List<SeriesKey> keys = new ArrayList<SeriesKey>();
		for (String expiry : selectedExpiries(loader)) {
			keys.add(new SeriesKey(expiry, ClientCalendar.fromExpiry(expiry)));
		}
		requestToday(loader, loader.createLoader(collection(loader, keys), quotes, series));
	}

	/** Whether the series of the name is the chart's primary one, drawn larger. */
	abstract boolean primarySeries(String name, SkewSource source);

	/** The chart shows the load's list, which starts empty; the loader expects the count of series. */
	void startSeries(SkewDataLoader loader, List<SkewSeries> series, int count) {
		series.clear();
		loader.getController().getDataRequester().getSeries().set(series);
		loader.sendRequests(count);
	}

	/** Asks for the option chain of the contract; the callback gets its quotes in the strike range. */
	void fetchQuotes(SkewDataLoader loader, Callback<Map<Integer, Article>> callback) {
		SkewChartController.requestChain(loader.getContract(), null, new QuoteFetchCallback(loader, new AtomicInteger(1), callback));
	}

	/** The collection of the keys' series, on the chart type's axis, scaled by the contract's price. */
	SkewDataCollection collection(SkewDataLoader loader, List<SeriesKey> keys) {
		return new SkewDataCollection(keys, loader.getContent().getChartType() != ChartType.MONEYNESS,
				LabUtils.getLastPrice(loader.getContract()), AveragingMode.MEAN);
	}

	/** Asks for today's implied volatility of the options of the load's expiries. */
	void requestToday(SkewDataLoader loader, Callback<List<QueryItem>> callback) {
		ClientCalendar today = ClientCalendar.today();
		QueryRequest request = new QueryRequest(loader.getContract(), DataSource.OPT_EX,
				new TimeRange(QueryDuration.ONE_DAY, today.shift(1, true), TimeAlignment.END), BarSize.DAY);
		QueryResultKey key = new QueryResultKey(request, IMPLIED_VOLATILITY, loader.getActiveContract(), selectedExpiries(loader));
		loader.getRequestGroup().add(SkewDataLoader.DEEP_BOOK_QUERY.request(key, Callbacks.convert(callback, ResultSetDeepBook.ITEMS)));
	}
}
