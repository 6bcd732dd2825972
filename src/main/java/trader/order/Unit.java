package trader.order;

/**
 * The unit of a price offset or trailing amount: an amount in the price's own terms, or a
 * percentage of the price.
 */
public enum Unit {
    DEFAULT,
    PERCENT
}
