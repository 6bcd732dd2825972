package feature.details.order.components;

/**
 * How much of an order a one-line summary shows.
 */
public enum OrderLineFormat {
	SHORT, LONG
}
