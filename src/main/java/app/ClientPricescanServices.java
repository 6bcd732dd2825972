package app;

import com.ib.jolt.util.Supplier;

import sollerex.PricescanServices;
import sollerex.PricescanServicesIf;

import zentalix.PscanTransporterITF;

/**
 * The price scan services of the client process: the engine aggregates on this machine the price
 * sets that the risk session's transporter brings from the price scan server.
 */
final class ClientPricescanServices {

	private static PricescanServicesIf instance;

	private ClientPricescanServices() {
	}

	static synchronized PricescanServicesIf getInstance() {
		if (instance == null) {
			instance = new PricescanServices(new Supplier<PscanTransporterITF>() {
				public PscanTransporterITF get() {
					return RiskServices.current().getRiskTransporter().getPscanTransporter();
				}
			});
		}
		return instance;
	}
}
