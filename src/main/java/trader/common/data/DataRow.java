package trader.common.data;

/**
 * A row of a data table: a header or a line of values.
 */
public class DataRow {
	private final RowData data;
	private final boolean header;

	public DataRow(RowData data, boolean header) {
		this.data = data;
		this.header = header;
	}

	public boolean isHeader() {
		return header;
	}

	/** The values, comma-separated. */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		for (Object value : data.getValues()) {
			if (b.length() > 0) {
				b.append(',');
			}
			b.append(value == null ? "" : value);
		}
		return b.toString();
	}
}
