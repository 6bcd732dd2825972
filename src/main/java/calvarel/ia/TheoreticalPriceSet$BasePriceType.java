package calvarel.ia;

/**
 * The price that a theoretical price set is based on: the dynamic (live) price or the close.
 */
public enum TheoreticalPriceSet$BasePriceType {
	Dynamic,
	Close
}
