/*
 * Each call starts one request and returns the control through which its state is read or the
 * request is cancelled.
 */
package sollerex;

/**
 * Starts price scan requests.
 */
public interface PricescanServicesIf {

	PricescanControlIf getAggregatedPricescan(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf response);

	PricescanControlIf getPricescan(PricescanRequestIf request, PricescanResponseIf response);
}
