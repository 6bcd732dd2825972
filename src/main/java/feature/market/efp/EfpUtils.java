package feature.market.efp;

import java.util.GregorianCalendar;

import jattrib.Attributes;

import jclient.Article;
import jclient.MarketRecord;
import jclient.Order;

import belvalio.DisplayType;

/**
 * Orders of an exchange for physical: they are priced by their EFP value (the basis), not by a
 * limit price of their own. An EFP is a stock future against its stock: the future of the
 * symbol (the main bridge) and the stock of the symbol (the secondary bridge), held from today to
 * the future's expiry.
 */
public final class EfpUtils {
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private EfpUtils() {
	}

	/** Prices the order at its EFP value. */
	public static void applyEfp(Order order) {
		order.setLimitPrice(order.getAttributes().getEfpValue());
	}

	/** Today, at the start of the day. */
	public static GregorianCalendar tradeDay() {
		GregorianCalendar today = new GregorianCalendar();
		return new GregorianCalendar(today.get(GregorianCalendar.YEAR), today.get(GregorianCalendar.MONTH), today.get(GregorianCalendar.DAY_OF_MONTH));
	}

	/** The day the EFP's future expires (its expiry, yyyyMMdd), or null when it has none. */
	public static GregorianCalendar expirationDay(Article target) {
		String expiry = target.getExpiry();
		if (expiry == null || !expiry.trim().matches("\\d{8}.*")) {
			return null;
		}
		int date = Integer.parseInt(expiry.trim().substring(0, 8));
		return new GregorianCalendar(date / 10000, date / 100 % 100 - 1, date % 100);
	}

	/** The days from today to the expiry; 0 when the EFP has no expiry. */
	public static int contractHoldDays(Article target) {
		GregorianCalendar expiry = expirationDay(target);
		return expiry == null ? 0 : (int) Math.round((expiry.getTimeInMillis() - tradeDay().getTimeInMillis()) / (double) DAY_MILLIS);
	}

	/** The symbol of the future of the EFP. */
	public static String mainBridgeSymbol(Article target) {
		return target.getSymbol();
	}

	/** The symbol of the stock that the EFP's future delivers. */
	public static String secondaryBridgeSymbol(Article target) {
		return target.getSymbol();
	}

	/** Compound basis points when the order's attributes ask for them, annualized ones otherwise. */
	public static DisplayType displayTypeForAttributes(Attributes attributes) {
		return attributes.getDisplayTypeCode() == DisplayType.COMPOUND_RATE.getCode() ? DisplayType.COMPOUND_RATE : DisplayType.ANNUALIZED_RATE;
	}

	/** The usages that compound (see BasisPointsComputation.isCompoundRate) show compound basis points. */
	public static DisplayType displayTypeForUsage(BasisPointsComputationUsage usage) {
		return usage == BasisPointsComputationUsage.DIRECT_COMPOUND || usage == BasisPointsComputationUsage.API_MARKET_DATA ? DisplayType.COMPOUND_RATE
				: DisplayType.ANNUALIZED_RATE;
	}

	/**
	 * The price whose increment rounds an EFP value of the contract: the reference price, or
	 * Double.MAX_VALUE when there is no contract, no hold period or no price.
	 */
	public static double computeAdjustment(Article dataQuote, int days, double price, boolean compound) {
		return dataQuote != null && days > 0 && MarketRecord.isValid(price) ? price : Double.MAX_VALUE;
	}
}
