package sollerex;

import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;
import calvarel.ia.TheoreticalPriceSetIf;

/**
 * Receives the result of an aggregated price scan request, or its cancellation.
 */
public interface AggregatedPricescanResponseIf {

	/** The aggregated scan of a portfolio, with the contracts whose scans were rejected. */
	public interface AggregatedPriceScanIf {

		PriceScanIf getValueScan();

		TheoreticalPriceSet.UnderDomainType getUnderlyingDomainType();

		PriceScanIf getScan(PriceScanIf.PriceScanType type);

		Map<ContractID, String> getRejectedPricescans();

		TheoreticalPriceSetIf getPricescanForContract(ContractID conid);

		double getMarkedMarketValue();
	}

	void onAggregatedPricescanReady(AggregatedPricescanRequestIf request, AggregatedPriceScanIf result);

	void onRequestCanceled(AggregatedPricescanRequestIf request);
}
