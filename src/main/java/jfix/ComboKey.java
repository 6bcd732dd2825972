package jfix;

/**
 * Names a combo by its legs, as the combo requests of a window tell them apart.
 */
public class ComboKey {
	private final String legs;

	public ComboKey(String legs) {
		this.legs = legs;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ComboKey && legs.equals(((ComboKey) o).legs);
	}

	@Override
	public int hashCode() {
		return legs.hashCode();
	}

	@Override
	public String toString() {
		return legs;
	}
}
