package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.ContentMode;

import ji18n.Language;

import jclient.Article;
import jclient.MarketRecord;

import jxmlable.DontObfuscate;

import solleza.settings.SeriesType;

import torlerel.FieldTypes;
import torlerel.TickType;

/**
 * What the option activity tool counts per option: its open interest or its volume. A mode makes
 * the content its windows start with, names the tick of an option that holds the count and the
 * history data that gives it for a past day.
 */
public enum OptionActivityToolMode implements ContentMode<OptionActivityToolContent>, DontObfuscate {
	OpenInterest("Open_interest", TickType.OPEN_INTEREST, "OPTION_OPEN_INTEREST", "OptionOpenInterest"),
	OptionVolume("Option_volume", TickType.VOLUME, "OPTION_VOLUME", "OptionVolume");

	private final String m_key;

	private final TickType m_tick;

	private final SeriesType m_dataType;

	private final String m_deepDataType;

	private OptionActivityToolMode(String key, TickType tick, String dataType, String deepDataType) {
		m_key = key;
		m_tick = tick;
		m_dataType = new SeriesType(dataType);
		m_deepDataType = deepDataType;
	}

	@Override
	public OptionActivityToolContent newContent() {
		OptionActivityToolContent content = new OptionActivityToolContent();
		content.initialize();
		content.setMode(this);
		return content;
	}

	/** The tick of an option's market data that holds the count. */
	public TickType getTorleRelTag() {
		return m_tick;
	}

	/** The option's count, or Integer.MAX_VALUE while its market data has none. */
	public int getValue(Article option) {
		double value = FieldTypes.DOUBLE.parse(option.getMarketRecord().getTickValue(m_tick));
		return value == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
	}

	/** Whether the option's market data has answered, with or without the count. */
	public boolean hasReceivedResponse(Article option) {
		MarketRecord record = option.getMarketRecord();
		return record.getTickValue(m_tick) != null || record.isLoaded();
	}

	/** The series type of the history query for the underlying. */
	public SeriesType dataType() {
		return m_dataType;
	}

	/** The data type of the deep book query for the options. */
	public String deepDataType() {
		return m_deepDataType;
	}

	@Override
	public String toString() {
		return Language.get(m_key);
	}
}
