package trader.common.data.table;

import jclient.TableRow;

/** Takes the symbols that the user types into the rows of a table. */
public interface IUserInputAcceptor {
	void acceptSymbol(String symbol, TableRow row, IUserInputAcceptor$SymbolInfo info);
}
