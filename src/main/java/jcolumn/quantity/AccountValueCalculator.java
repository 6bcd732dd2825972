package jcolumn.quantity;

import talrenex.QuantitySource;

import jfa.groups.ListOfAccts;

import jutils.ChartUtils;
import jutils.PriceSource;

/**
 * Simplifies retrieval of various absolute values from a single account or a
 * given list of accounts.
 */
public class AccountValueCalculator {
	/**
	 * The list of accounts.
	 */
	private final ListOfAccts accounts;
	/**
	 * There source of prices.
	 */
	private final PriceSource priceSource;
	/**
	 * There source of quantities.
	 */
	private final QuantitySource quantitySource;
	/**
	 * The net liquidation value that provides the basis of value calculations.
	 */
	private double nlv = Double.MAX_VALUE;

	/**
	 * Returns the account list.
	 * 
	 * @return the account list.
	 */
	public ListOfAccts getAccounts() {
		return accounts;
	}

	/**
	 * Sets the NLV used as the basis for value calculations.
	 * 
	 * @param nlv the net liquidation value..
	 */
	public void setNlv(final double nlv) {
		// Until this is called nlv stays Double.MAX_VALUE, so valueOf and everything built on it
		// report no value.
		this.nlv = nlv;
	}

	/**
	 * Constructor.
	 * @param list the accounts forming the basis of the calculations.
	 * @param priceSource the source of prices.
	 * @param quantitySource the source of quantities.
	 */
	public AccountValueCalculator(
			final ListOfAccts list,
			final PriceSource priceSource,
			final QuantitySource quantitySource) {
		this.accounts = list;
		this.priceSource = priceSource;
		this.quantitySource = quantitySource;
	}

	/**
	 * Returns the quantity of the specified account.
	 * @param account the account of interest
	 * @return the quantity of the specified account.
	 */
	public double quantityOf(final String account) {
		return quantitySource.getValue(account);
	}

	/**
	 * Returns the price of the specified account.
	 * @param account the account of interest
	 * @return the price of the specified account.
	 */
	public double priceOf(final String account) {
		return priceSource.getValue(account);
	}

	/**
	 * Returns the value of the specified account.
	 * @param account the account of interest
	 * @return the value of the specified account.
	 */
	public double valueOf(final String account) {
		// When QuantityType.flagged is set, the NLV itself is returned, not scaled by quantity.
		double result = nlv;
		if (!QuantityType.flagged) {
			// For example, an NLV of 100000 and a quantity of 0.25 give 25000.
			result = ChartUtils.isValid(nlv)
					? nlv * quantityOf(account)
					: Double.MAX_VALUE;
		}
		return result;
	}

	/**
	 * Returns the value of the specified account relative to its price.
	 * @param account the account of interest
	 * @return the value relative to the price as a percentage, or
	 *         Double.MAX_VALUE.
	 */
	public double percentOf(final String account) {
		final double price = priceOf(account);
		final double value = valueOf(account);
		// For example, a value of 25000 at a price of 50000 gives 50; a zero or invalid input
		// gives Double.MAX_VALUE.
		return ChartUtils.isValid(price) && ChartUtils.isValid(value) && price != 0
				? value / price * 100
				: Double.MAX_VALUE;
	}

	/**
	 * Returns the number of contained accounts.
	 * @return the number of contained accounts.
	 */
	public int countAccounts() {
		return quantitySource.count(accounts);
	}

	/**
	 * Returns the total price of the selected accounts.
	 * @return the total price of the selected accounts.
	 */
	public double totalPrice() {
		return priceSource.getTotal(accounts);
	}

	/**
	 * Returns the total value of the selected accounts.
	 * @return the total value of the selected accounts.
	 */
	public double totalValue() {
		double result = 0;
		// Invalid account values are skipped, so an empty list or all-invalid accounts sum to 0,
		// not to the marker.
		for (final String account : accounts) {
			final double value = valueOf(account);
			if (ChartUtils.isValid(value)) {
				result += value;
			}
		}
		return result;
	}

	/**
	 * Returns the total value of the selected accounts, expressed as a
	 * percentage of their total price.
	 * @return the total value as a percentage, or Double.MAX_VALUE.
	 */
	public double totalPercent() {
		final double price = totalPrice();
		final double value = totalValue();
		// A total of 0 counts as valid, so with a nonzero price this yields 0 rather than
		// Double.MAX_VALUE.
		return ChartUtils.isValid(price) && ChartUtils.isValid(value) && price != 0
				? value / price * 100
				: Double.MAX_VALUE;
	}
}
