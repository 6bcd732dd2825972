package jattrib.attribs.pricecap;

/**
 * The price kind of an order's market cap; UNSET while the order has no market cap.
 */
public enum MarketCapPrice {
	UNSET
}
