package trader.common.data.table;

import jclient.TableRow;

/** Takes the symbols that the user types into the rows of a table that it accepts. */
public abstract class SymbolInputHandler {

	/** Whether symbols typed into the row come to this handler. */
	public abstract boolean accepts(TableRow row);

	public abstract void onSymbolEntered(String symbol, TableRow row, IUserInputAcceptor.SymbolInfo info);
}
