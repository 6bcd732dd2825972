package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * An aggregation of theoretical price sets over a portfolio.
 */
interface PricescanAggregation {

	/** Where an aggregation reads the price sets, scans and underlying prices of contracts. */
	interface PriceSource extends ScanAggregation.ScanPriceSource {

		TheoreticalPriceSet getTPS(ContractID conid);

		/** The underlying's mid price of the contract's scans; Double.MAX_VALUE when it has none. */
		double getUnderlyingPscanPrice(ContractID conid);
	}
}
