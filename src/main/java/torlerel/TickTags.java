package torlerel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.MarketRecord;

/**
 * The tags of the market data tick stream by their id. A tick that the feed brings for a tag id is
 * parsed into the contract's record by the tag registered under that id.
 */
public final class TickTags {

	private static final Map<Integer, AbstractTorleRelTag> TAGS = new ConcurrentHashMap<Integer, AbstractTorleRelTag>();

	static {
		register(new AverageOptVolumeTickTag());
		register(new BondAnalyticTickTag());
		register(new CScreenTickTag());
		register(new CompanyEventsTickTag());
		register(new FeeRebateRateTag());
		register(new FundamentalsTag());
		register(new GreekPortfolioVwapTag());
		register(new MiscStatsTickTag());
		register(new MonetaryClosePriceTickTag());
		register(new MorningstarShortSaleStatsTickTag());
		register(new OptionOpenInterestTag());
		register(new OptionsExpIvTag());
		register(new RealtimeHistoricalVolatilityTag());
		register(new VolumeRateTag());
		// the real-time volatility tags register themselves, one for each kept length
		for (int i = 0; i < AbstractHistoricalVolatilityTag.lengthCount(); i++) {
			new RealTimeHVolTickTag(AbstractHistoricalVolatilityTag.lengthAt(i));
		}
	}

	private TickTags() {
	}

	public static void register(AbstractTorleRelTag tag) {
		TAGS.put(Integer.valueOf(tag.getId()), tag);
	}

	/** The tag of the id, or null when no tag has it. */
	public static AbstractTorleRelTag get(int tagId) {
		return TAGS.get(Integer.valueOf(tagId));
	}

	/**
	 * Parses a tick of the tag id into the record by its tag. Returns false, leaving the record as it
	 * is, when no tag has the id or the record has no contract.
	 */
	public static boolean parse(int tagId, double value, byte[] data, MarketRecord record, MarketDataType type) {
		AbstractTorleRelTag tag = get(tagId);
		if (tag == null || record.getArticle() == null) {
			return false;
		}
		tag.parseTickData(tagId, value, data, record, record.getArticle().getConid(), type);
		return true;
	}
}
