package jconnection.service;

/**
 * The services of the server a client can subscribe to.
 */
public enum ServiceType {
	MARKET_DATA, HISTORICAL_DATA
}
