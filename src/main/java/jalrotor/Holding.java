package jalrotor;

import jclient.Article;

/** What an account holds of one symbol inside a model: the amount, its price and contract. */
public interface Holding {

	String getAccountId();

	/** The key of the holding within its account: the symbol, or the currency of a cash line. */
	String getKey();

	String getSymbol();

	double getQuantity();

	double getPrice();

	/** The contract held; invalid when the holding has none. */
	Article getDetails();

	/** Whether the contract can be traded, so the holding can be moved. */
	boolean isTradable();

	/** Whether the holding can take part in a transfer: tradable and held. */
	boolean isEligible();
}
