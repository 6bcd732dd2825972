package iserver;

import sollerex.PricescanServicesIf;

/**
 * The adapter of the process the code runs in. A client process has no price scan services of
 * its own (ServerContext: server mode needs the server host, which is not part of this program),
 * so its callers use their client-side services.
 */
public final class ServerAdapterRegistry {

	private static final ServerAdapter CLIENT = new ServerAdapter() {
		public boolean supportsPricescan() {
			return false;
		}

		public PricescanServicesIf getPricescanServices() {
			throw new IllegalStateException("a client process runs its price scans on the client-side services");
		}
	};

	private ServerAdapterRegistry() {
	}

	public static ServerAdapter current() {
		return CLIENT;
	}
}
