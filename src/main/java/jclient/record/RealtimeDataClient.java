package jclient.record;

/**
 * A client of market data that takes real-time data, also of contracts that have only real-time
 * data.
 */
public interface RealtimeDataClient {
}
