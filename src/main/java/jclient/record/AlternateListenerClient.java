package jclient.record;

/**
 * A client of market data that may ask to be told through the alternate listener.
 */
public interface AlternateListenerClient {

    boolean useAlternateListener();
}
