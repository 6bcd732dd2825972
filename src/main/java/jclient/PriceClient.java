package jclient;

/** Hears the answer to a price request: the price, or that none came (see DataClient). */
public interface PriceClient extends DataClient {
}
