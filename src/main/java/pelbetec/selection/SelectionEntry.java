package pelbetec.selection;

import jclient.Article;
import jclient.Order;

/**
 * One entry of a selection: a contract, or an order row with its contract.
 */
public interface SelectionEntry {

	Article getContract();

	/** The order of the entry; null for a contract entry. */
	Order getOrder();

	/** The record the entry was made from, from which an article can be built. */
	Object record();
}
