package jclient;

/**
 * Fetches the prices of a set of contracts before the work that needs them goes on.
 */
public interface PriceFetcher {
}
