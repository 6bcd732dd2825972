package veldaren.table;

import jclient.TableRow;

/**
 * A row of a table that holds one text, such as a header line between the rows of contracts.
 */
public class HeaderLineRow extends TableRow {
	private final String value;

	public HeaderLineRow(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
