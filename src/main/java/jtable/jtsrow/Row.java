package jtable.jtsrow;

/** A row of a table that can show the market data of what it stands for. */
public interface Row {
	/** Whether the row can show market data at all. */
	boolean supportsMarketData();
}
