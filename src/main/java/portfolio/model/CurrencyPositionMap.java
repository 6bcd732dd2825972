package portfolio.model;

import java.util.HashMap;

/** Amounts by account name, in the currency of the position they belong to. */
public class CurrencyPositionMap extends HashMap<String, Double> {
}
