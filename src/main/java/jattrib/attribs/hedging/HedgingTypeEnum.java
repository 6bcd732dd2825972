package jattrib.attribs.hedging;

/**
 * How the hedge of an order is made: AUTO builds it from the order and its side; with MANUAL
 * the hedge handler prepares it from the settings of the root order.
 */
public enum HedgingTypeEnum {
	AUTO, MANUAL
}
