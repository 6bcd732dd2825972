package app;

import jclient.Article;

/**
 * The contract of a position as its values are worked out: the contract, and the account and
 * contract id it is valued for.
 */
public interface Security {

	/** The contract, or null where only its figures are known. */
	Article getContract();

	String getAccountId();

	int getConid();
}
