/*
 * Entry point for pricescan requests: it uses the server's pricescan services when the current
 * server adapter supports them, and ClientPricescanServices otherwise. Aggregated requests get a
 * sequential id and are logged with their base date, underlying and positions; positions without a
 * valid price draw a warning, and the request reaches the service wrapped in a
 * LoggingPricescanResponse. The first request of each kind, and the first one asking for
 * volatility variation, registers the JalvaTra version with the workbench.
 */
package app;

import com.ib.jolt.ref.time.Expiry;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import iserver.ServerAdapter;
import iserver.ServerAdapterRegistry;

import jutils.ChartUtils;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.BasicPositionIf;
import sollerex.PricescanControlIf;
import sollerex.PricescanRequestIf;
import sollerex.PricescanResponseIf;
import sollerex.PricescanServicesIf;

import jalvatra.JalvaTraVersion;

public class PricescanFacade {
	private static final AtomicBoolean aggregatedStarted = new AtomicBoolean(false);
	private static final AtomicBoolean volVarStarted = new AtomicBoolean(false);
	private static final AtomicBoolean pricescanStarted = new AtomicBoolean(false);
	private static final AtomicLong requestCounter = new AtomicLong(0);

	public static PricescanControlIf requestAggregatedPricescan(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf listener) {
		// getAndIncrement hands out 0, 1, 2 and so on, so concurrent requests get distinct ids.
		long requestID = requestCounter.getAndIncrement();

		Expiry baseDate = request.getBaseDate();
		// A null base date is logged as NOW.
		ChartUtils.infof("RNS[%s] Pscan request arrived: %s under=%s pos=%s", requestID, (null == baseDate) ? "NOW" : baseDate.toYYYYMMDD(), request.getSelectedUnderlyingConid(), request.getPositions().toString());
		for (BasicPositionIf bpi : request.getPositions())
			if (!ChartUtils.isValid(bpi.getPrice()))
				ChartUtils.warnf("RNS[%s] option price is missing: conid=%s pos=%s", requestID, bpi.getConid(), bpi);

		LoggingPricescanResponse loggingResponse = new LoggingPricescanResponse(requestID, listener);

		// getAndSet(true) returns false for exactly one caller, so only that caller registers the
		// version.
		boolean dummy = aggregatedStarted.getAndSet(true);

		if (!dummy)
			RiskServices.current().getWorkbench().registerVersion("TWSAggPscan", JalvaTraVersion.getVersion());

		// The flag variable is reused: it now holds whether volatility variation was requested,
		// and volVarStarted is checked only in that case.
		dummy = request.isVolatilityVariaitionRequested();

		if (dummy) {
			dummy = volVarStarted.getAndSet(true);
			if (!dummy)
				RiskServices.current().getWorkbench().registerVersion("TWSAggPscan.VolVar", JalvaTraVersion.getVersion());
		}

		return getPricescanServices().getAggregatedPricescan(request, loggingResponse);
	}

	public static PricescanControlIf requestPricescan(PricescanRequestIf request, PricescanResponseIf listener) {
		boolean dummy = pricescanStarted.getAndSet(true);
		if (!dummy)
			RiskServices.current().getWorkbench().registerVersion("TWSPscan", JalvaTraVersion.getVersion());

		return getPricescanServices().getPricescan(request, listener);
	}

	private static PricescanServicesIf getPricescanServices() {
		ServerAdapter server = ServerAdapterRegistry.current();
		// Local mode applies when the server lacks pricescan support; otherwise the adapter is
		// fetched again before it is asked for its services.
		boolean local = !server.supportsPricescan();
		if (
				local)
			return ClientPricescanServices.getInstance();
		else {

			server = ServerAdapterRegistry.current();
			return server.getPricescanServices();
		}
	}
}
