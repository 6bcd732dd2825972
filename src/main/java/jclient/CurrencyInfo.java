package jclient;

/** The per-account values the currency service answers for a symbol. */
public class CurrencyInfo extends AccountValueMap {
}
