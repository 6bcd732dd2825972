package jattrib.attribs.holder;

import jattrib.Attribute;

/**
 * The exchange an order is routed to.
 */
public final class ExchangeHolder extends Attribute<String> {

	private ExchangeHolder() {
	}

	/** Whether the name is an exchange at all: not empty and not an unresolved "?" entry. */
	public static boolean isKnown(String exchange) {
		return exchange != null && exchange.trim().length() > 0 && !exchange.startsWith("?");
	}

	/** Whether orders can be routed to the exchange: any known one. */
	public static boolean isSupported(String exchange) {
		return isKnown(exchange);
	}
}
