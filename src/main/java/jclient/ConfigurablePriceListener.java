package jclient;

/**
 * A price listener that says whether stale or empty values answer it.
 */
public interface ConfigurablePriceListener extends PriceListener {

    boolean acceptsStale();

    boolean acceptsEmpty();
}
