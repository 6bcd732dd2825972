package feature.rss.newswire;

/**
 * Supplies the contracts a newswire page shows news for.
 */
public interface NewsContractsSupplier {

	/** One contract, several chosen contracts, or all contracts that pass the filter. */
	enum Mode {
		SINGLE, MULTI, FILTERED
	}
}
