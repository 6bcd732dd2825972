package jclient.record;

/** A market data client that says whether it takes the frozen data now, and whether it takes data at all. */
public interface FrozenStateAware extends FrozenDataClient {
	boolean isEnabled();
}
