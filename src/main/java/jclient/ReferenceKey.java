package jclient;

/**
 * The key that the reference data of a contract is kept under, and whether an override replaces
 * what the key finds.
 */
public class ReferenceKey {

	private boolean overridden;

	/** The key of the contract's reference data: its contract id at its exchange. */
	public static String keyOf(Article article) {
		return article.getConid() + "@" + article.getExchange();
	}

	public boolean isOverridden() {
		return overridden;
	}

	public void setOverridden(boolean overridden) {
		this.overridden = overridden;
	}
}
