package jhmds;

import jclient.Article;

/**
 * Told how the indicative contract of a request was resolved.
 */
public interface IndicativeContractListener {

	void onIndicativeContract(Article indicativeContract);

	/** The request needs no indicative contract. */
	void onIndicativeContractNotRequired();

	void onIndicativeContractError(String message);
}
