package jclient.record;

/**
 * A client of market data that takes the frozen data (the last of the previous session) while it
 * says it is frozen.
 */
public interface FrozenDataClient {

    boolean isFrozen();
}
