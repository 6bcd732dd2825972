package trader.common.data;

import java.util.Arrays;
import java.util.List;

/**
 * The values of one row of data, in the order of its columns.
 */
public class RowData {
	private final List<Object> values;

	public RowData(Object... values) {
		this.values = Arrays.asList(values);
	}

	public List<Object> getValues() {
		return values;
	}
}
