package trader.common.data.table;

/** What is known of a symbol that the user typed into a table. */
public enum IUserInputAcceptor$SymbolInfo {
	NON_SPECIFIED
}
