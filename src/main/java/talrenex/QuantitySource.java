package talrenex;

import jfa.groups.ListOfAccts;

/**
 * Source of per-account quantities used by value calculators.
 */
public interface QuantitySource {
	/**
	 * @param account the account of interest
	 * @return the quantity of the account
	 */
	double getValue(String account);

	/**
	 * @param accounts the accounts to count
	 * @return the number of the given accounts that hold a quantity
	 */
	int count(ListOfAccts accounts);
}
