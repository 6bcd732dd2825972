package feature.optionselector;

/**
 * The view options of the selector's chain table: the space kept above the text of each row.
 */
public class OptionChainOptions {
	private int rowInset = 2;

	public int getRowInset() {
		return rowInset;
	}

	public void setRowInset(int rowInset) {
		this.rowInset = rowInset;
	}
}
