package torlerel;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

/**
 * A tag of the historical volatility over a number of days: its id is the number of days, as
 * VolatilityTicks names them, and its name is the format filled with the days.
 */
public abstract class AbstractHistoricalVolatilityTag extends AbstractTorleRelTag {

	/** The sensitivity whose value the volatility tags keep: the historical volatility. */
	public static final int HISTORICAL_VOLATILITY = 512;

	/** The lengths in days that the volatility values are kept for, in the order of their index. */
	private static final TickType[] LENGTHS = { VolatilityTicks.HIST_VOL_1, VolatilityTicks.HIST_VOL_2,
			VolatilityTicks.HIST_VOL_3, VolatilityTicks.HIST_VOL_4, VolatilityTicks.HIST_VOL_5,
			VolatilityTicks.HIST_VOL_6, VolatilityTicks.HIST_VOL_7 };

	protected AbstractHistoricalVolatilityTag(String nameFormat, int days) {
		super(days, String.format(nameFormat, days));
	}

	public int getSensitivityType() {
		return HISTORICAL_VOLATILITY;
	}

	/** Whether the value belongs to the product (the contract) rather than to one quote. */
	public boolean isPerProduct() {
		return false;
	}

	/** The volatility that the ticks brought, or Double.MAX_VALUE before the first. */
	public abstract double getVolatility(MarketRecord record);

	/** The volatility as text; null before the first tick. */
	@Override
	public String getValueString(MarketRecord record) {
		double volatility = getVolatility(record);
		return ChartUtils.isValid(volatility) ? String.valueOf(volatility) : null;
	}

	/** The volatility of contracts with an underlying and prices: not for combos or placeholders. */
	@Override
	public boolean checkValidity(Article article, OverrideValidityCheck check) {
		return !Article.isExcluded(article) && !Article.isCombo(article);
	}

	/** The index of the length in days among the kept lengths; -1 for another length. */
	static int findIndex(int days) {
		for (int i = 0; i < LENGTHS.length; i++) {
			if (LENGTHS[i].getId() == days) {
				return i;
			}
		}
		return -1;
	}

	/** The length in days at the index. */
	static int lengthAt(int index) {
		return LENGTHS[index].getId();
	}

	/** The number of kept lengths. */
	static int lengthCount() {
		return LENGTHS.length;
	}
}
