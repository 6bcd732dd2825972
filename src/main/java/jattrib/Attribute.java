package jattrib;

import jmarketrules.MarketRules;

/**
 * An attribute of an order, holding a value of type T. An attribute may be limited to some kinds
 * of orders.
 */
public abstract class Attribute<T> {

	private T value;

	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}

	/** Whether the attribute applies to the order; it applies to every order unless limited. */
	public boolean appliesTo(Object order) {
		return true;
	}

	/** The value as shown for the order under the market's rules; empty while it is not set. */
	public String format(MarketRules rules, Object order) {
		return value == null ? "" : String.valueOf(value);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "=" + value;
	}
}
