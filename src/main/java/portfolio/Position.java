package portfolio;

import jalrotor.def.AccountSpec;

import jclient.Article;

/**
 * A position of an account: the contract held and the account that holds it.
 */
public interface Position extends PortfolioItem<Position>, Sortable<Position> {
	AccountSpec getAccount();

	Article getContract();

	/** The id of the contract held; 0 without one. */
	default int getConid() {
		Article contract = getContract();
		return contract == null ? 0 : contract.getConid();
	}
}
