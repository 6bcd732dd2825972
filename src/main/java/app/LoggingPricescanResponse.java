/*
 * Wraps a pricescan response listener: each callback is logged with its RNS request id and then
 * passed unchanged to the delegate.
 */
package app;

import jutils.ChartUtils;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;

final class LoggingPricescanResponse implements AggregatedPricescanResponseIf {
	final long requestId;
	final AggregatedPricescanResponseIf delegate;

	LoggingPricescanResponse(long requestId, AggregatedPricescanResponseIf delegate) {
		this.requestId = requestId;
		this.delegate = delegate;
	}

	@Override
	public void onRequestCanceled(AggregatedPricescanRequestIf request) {
		// requestId is the counter value that PricescanFacade assigns, so these lines pair with
		// that request's arrival log.
		ChartUtils.infof("RNS[%s] Pscan request canceled", this.requestId);
		delegate.onRequestCanceled(request);
	}

	@Override
	public void onAggregatedPricescanReady(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf.AggregatedPriceScanIf result) {
		// On success, both the request's positions and the result's value scan are logged before
		// forwarding.
		ChartUtils.infof("RNS[%s] Pscan request DONE! pos=%s", this.requestId, request.getPositions().toString());
		ChartUtils.infof("RNS[%s] result: %s", this.requestId, result.getValueScan());
		delegate.onAggregatedPricescanReady(request, result);
	}
}
