package jutils;

import jfa.groups.ListOfAccts;

/**
 * Source of per-account prices (the account's reference amount) used by value calculators.
 */
public interface PriceSource {
	/**
	 * @param account the account of interest
	 * @return the price of the account, or Double.MAX_VALUE if unknown
	 */
	double getValue(String account);

	/**
	 * @param accounts the accounts to sum up
	 * @return the total price of the given accounts
	 */
	double getTotal(ListOfAccts accounts);
}
