package jattrib.attribs;

/**
 * The ids of the trading tools that orders are sent from.
 */
public final class TradingToolId {

	private static final long BASKET = 1;
	private static final long POSITION_ROLLOVER = 2;

	private TradingToolId() {
	}

	public static long positionRolloverId() {
		return POSITION_ROLLOVER;
	}

	public static boolean isBasketTool(long toolId) {
		return toolId == BASKET;
	}
}
