package feature.indicator.quotedetail;

/**
 * The two values quoted for a contract: the primary one, and the secondary one to use where the
 * primary is not positive.
 */
public interface QuoteDetail {
	double getPrimaryValue();

	double getSecondaryValue();
}
