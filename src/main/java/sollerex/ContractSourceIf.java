package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Where an aggregation reads contract data, prices and theoretical price sets, by portfolio.
 */
public interface ContractSourceIf {

	ContractParameterIf getContractParam(ContractID conid);

	Double getPrice(ContractID conid, String portfolioName);

	TheoreticalPriceSet getPriceScanHandle(ContractID conid, String portfolioName, boolean update);

	PriceVarianceRelation getPrimaryInfo(ContractID conid, String portfolioName);

	/** True when the contract has no usable price of its own. */
	boolean isPriceInvalidCategory(ContractID conid, String portfolioName);

	/** The contract a position is grouped under: a derivative's underlying, else the contract. */
	ContractID getUnderlyingConidForAggregationHierarchy(ContractParameterIf conParam);
}
