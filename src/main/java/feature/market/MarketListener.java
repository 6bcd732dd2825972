package feature.market;

import feature.market.efp.BasisPointsComputationUsage;

/**
 * Listens to an EFP market bridge (feature.market.efp.EfpMarketBridge): told when the basis
 * points it computes may have changed; its usage says which computation it reads.
 */
public interface MarketListener {

	BasisPointsComputationUsage getUsage();

	void onComputationChanged();
}
