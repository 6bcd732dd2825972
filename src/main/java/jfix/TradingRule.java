package jfix;

/**
 * A trading rule that the server attaches to a symbol (see SymbolInfo.getRules).
 */
public interface TradingRule {
}
