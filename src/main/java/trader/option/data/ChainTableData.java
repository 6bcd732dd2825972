package trader.option.data;

/** The rows of an option chain table, loaded again on refresh. */
public interface ChainTableData {
	void refresh();
}
