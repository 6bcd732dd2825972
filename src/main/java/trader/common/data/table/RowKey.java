package trader.common.data.table;

/**
 * Finds a table's row by the object it shows (such as its order): keys of the same object are
 * equal.
 */
public final class RowKey {

	private final Object value;

	public RowKey(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RowKey && (value == null ? ((RowKey) o).value == null : value.equals(((RowKey) o).value));
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}
}
