package portfolio.model;

/** The amount each account holds in one model symbol. */
public class SymbolDetails extends CurrencyPositionMap {
}
