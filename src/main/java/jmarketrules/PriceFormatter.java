package jmarketrules;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.Article;

/**
 * Prices of a contract as they are shown: by the contract's market rule, or with two decimals
 * where it has none; an unset price (NaN or Double.MAX_VALUE) shows empty.
 */
public class PriceFormatter {

	/** The price with two decimals, as for a contract without a market rule. */
	public String format(double price) {
		return format(price, null);
	}

	public String format(double price, Article article) {
		if (Double.isNaN(price) || Double.isInfinite(price) || price == Double.MAX_VALUE) {
			return "";
		}
		MarketRule rule = article == null ? null : article.getMarketRule();
		if (rule != null) {
			return rule.toDisplayString(price);
		}
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
	}
}
