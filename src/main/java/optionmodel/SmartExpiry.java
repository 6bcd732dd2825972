/*
 * Wraps one Expiry of an option chain; expiry() and toExpiry() both return it as given.
 */
package optionmodel;

/**
 * An expiry of an option chain.
 */
public class SmartExpiry {

	private final Expiry expiry;

	public SmartExpiry(Expiry expiry) {
		this.expiry = expiry;
	}

	public Expiry expiry() {
		return expiry;
	}

	public Expiry toExpiry() {
		return expiry;
	}

	@Override
	public String toString() {
		return String.valueOf(expiry);
	}
}
