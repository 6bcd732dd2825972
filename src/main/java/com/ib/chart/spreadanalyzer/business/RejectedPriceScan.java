/*
 * Stands in for an aggregated price scan when volatility resolution blocks the request, carrying
 * only the map of rejected conids to problem texts. Every scan accessor returns null and the
 * domain type is fixed to absolute price, so the rejection map is the only content a listener can
 * read from it.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;

import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet.UnderDomainType;
import calvarel.ia.TheoreticalPriceSetIf;

class RejectedPriceScan implements AggregatedPriceScanIf {
    private final VolatilityReadyCallback owner;
    private final Map<ContractID, String> rejectedPricescans;

    RejectedPriceScan(VolatilityReadyCallback owner, Map<ContractID, String> vp) {
        this.owner = owner;
        this.rejectedPricescans = vp;
    }

    @Override
    public PriceScanIf getValueScan() {
        return null;
    }

    @Override
    public UnderDomainType getUnderlyingDomainType() {
        return  UnderDomainType.AbsolutePrice;
    }

    @Override
    public PriceScanIf getScan(PriceScanIf.PriceScanType type) {
        return null;
    }

    @Override
    public Map<ContractID, String> getRejectedPricescans() {
        return rejectedPricescans;
    }

    @Override
    public TheoreticalPriceSetIf getPricescanForContract(ContractID conid) {
        return null;
    }

    @Override
    public double getMarkedMarketValue() {
        // Reports Double.MAX_VALUE as the marked market value instead of a computed figure.
        return Double.MAX_VALUE;
    }

}
