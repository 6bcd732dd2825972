/*
 * Holds an underlying's option expiries in date order, sorted once when the chain is built.
 */
package feature.probabilitylab.model;

import java.util.Arrays;

import optionmodel.SmartExpiry;

/** The expiries of an underlying's options, in date order. */
public class ExpiryChain {

	private final SmartExpiry[] expiries;

	public ExpiryChain(SmartExpiry[] expiries) {
		this.expiries = expiries.clone();
		// The sort on objects is stable, so expiries with the same date keep the order they were
		// given in.
		Arrays.sort(this.expiries, new java.util.Comparator<SmartExpiry>() {
			@Override
			public int compare(SmartExpiry a, SmartExpiry b) {
				return a.toExpiry().compareTo(b.toExpiry());
			}
		});
	}

	public SmartExpiry[] getExpiries() {
		// Returns a copy, so a caller that changes the array cannot break the chain's order.
		return expiries.clone();
	}

	/** As getExpiries. */
	public SmartExpiry[] expiries() {
		return getExpiries();
	}
}
