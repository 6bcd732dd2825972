package talrenex;

import jclient.Article;

/**
 * The feed of the price a position is valued at: that of a contract.
 */
public class PriceFeed {

	private final Article contract;

	public PriceFeed(Article contract) {
		this.contract = contract;
	}

	public Article getContract() {
		return contract;
	}

	/** The name of the feed: its contract's symbol. */
	public String getName() {
		return contract == null ? "" : contract.getSymbol();
	}
}
