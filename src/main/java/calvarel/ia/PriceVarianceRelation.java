package calvarel.ia;

/**
 * Ties a contract's price variance to its primary underlying.
 */
public class PriceVarianceRelation {

	private final int primaryUndConid;

	public PriceVarianceRelation(int primaryUndConid) {
		this.primaryUndConid = primaryUndConid;
	}

	/** The conid of the primary underlying. */
	public int primaryUndConid() {
		return primaryUndConid;
	}
}
