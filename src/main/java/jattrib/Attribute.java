package jattrib;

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

	@Override
	public String toString() {
		return getClass().getSimpleName() + "=" + value;
	}
}
