package jclient;

/**
 * A position whose value is kept in a currency.
 */
public interface ValuedPosition {

    String getCurrency();
}
