package trader.common.data.table;

import jclient.TableRow;

/** Takes the symbols that the user types into the rows of a table. */
public interface IUserInputAcceptor {
	void acceptSymbol(String symbol, TableRow row, SymbolInfo info);

	/** What is known of a symbol that the user typed into a table. */
	public enum SymbolInfo {
		NON_SPECIFIED
	}
}
