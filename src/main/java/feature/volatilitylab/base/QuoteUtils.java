package feature.volatilitylab.base;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;
import jclient.record.KeepAlivePreference;

import elrelin.TickerEntry;
import elrelin.TickerList;

import jutils.ChartUtils;

import solleza.data.MarkerPrice;

/**
 * Option quotes of the lab's tools.
 */
public final class QuoteUtils {

	private QuoteUtils() {
	}

	/**
	 * The strikes that the setting selects for the contract, {lower, upper}: all of them, the
	 * custom range, or three standard deviations (one year at the contract's implied volatility)
	 * around its last price. Without price or volatility three sigma selects all strikes.
	 */
	public static double[] getStrikeRange(StrikeSelectionSetting setting, Article contract) {
		switch (setting.getStrikeType()) {
		case RANGE:
			return new double[] { setting.getCustomMin(), setting.getCustomMax() };
		case THREE_SIGMA:
			double price = LabUtils.getLastPrice(contract);
			double vol = MarkerPrice.IMPL_VOL.getPrice(contract, KeepAlivePreference.AS_IS);
			if (!ChartUtils.isValid(vol)) {
				vol = MarkerPrice.CLOSE_IMPL_VOL.getPrice(contract, KeepAlivePreference.AS_IS);
			}
			if (ChartUtils.isValid(price) && ChartUtils.isValid(vol)) {
				double sigma = price * vol;
				return new double[] { Math.max(0, price - 3 * sigma), price + 3 * sigma };
			}
			return new double[] { 0, Double.MAX_VALUE };
		default:
			return new double[] { 0, Double.MAX_VALUE };
		}
	}

	/** The options of the list, as the client's articles, by contract id. */
	public static Map<Integer, Article> getQuotes(Article underlying, TickerList options) {
		Map<Integer, Article> quotes = new LinkedHashMap<Integer, Article>();
		for (TickerEntry entry : options) {
			Article option = AppContext.getInstance().getArticles().fromSecDef(entry);
			if (!Article.isNullOrEmpty(option)) {
				quotes.put(option.getId(), option);
			}
		}
		return quotes;
	}
}
