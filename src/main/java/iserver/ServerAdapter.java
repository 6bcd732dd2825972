package iserver;

import sollerex.PricescanServicesIf;

/**
 * What the process the code runs in offers the risk features: a server process may run price
 * scans itself.
 */
public interface ServerAdapter {

	boolean supportsPricescan();

	/** The process's own price scan services, where it supports them. */
	PricescanServicesIf getPricescanServices();
}
