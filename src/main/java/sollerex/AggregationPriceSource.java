/*
 * Supplies a TPSAggregation with per-contract theoretical price sets and price scans, read through
 * PscanEnvironment using that aggregation's position hierarchy and TPS context.
 * getUnderlyingPscanPrice and getPriceScan both go through getTPS, so a contract with no TPS
 * yields Double.MAX_VALUE or null.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

class AggregationPriceSource
  implements PricescanAggregation.PriceSource
{
  final PriceScanIf.PriceScanType priceScanType;
  final TPSAggregation aggregation;
  
  @SuppressWarnings("synthetic-access")
  AggregationPriceSource(TPSAggregation aggregation, PriceScanIf.PriceScanType priceScanType)
  {
    this.aggregation = aggregation;
    this.priceScanType = priceScanType;
  }
  
  public TheoreticalPriceSet getTPS(ContractID key)
  {
    return PscanEnvironment.getTPS(TPSAggregation.getPositionHierarchy(this.aggregation), TPSAggregation.getTpsContext(this.aggregation), key);
  }
  
  public double getUnderlyingPscanPrice(ContractID conid)
  {
    TheoreticalPriceSet tps = getTPS(conid);
    if (tps == null) {
      // Double.MAX_VALUE is the no-price value here, and PriceScanContractSource.isInvalidPrice
      // treats it as invalid.
      return Double.MAX_VALUE;
    }
    return tps.getUnderlyingMidPrice();
  }
  
  public PriceScan getPriceScan(ContractID conid)
  {
    TheoreticalPriceSet tps = getTPS(conid);
    // Prefers the scan of the configured type and falls back to getPriceScanImpl when the TPS has
    // none; ps stays null only if tps is null or both lookups return null.
    PriceScan ps = tps == null ? null : tps.getPriceScan(this.priceScanType);
    if (tps != null) {
      ps = ps != null ? ps : tps.getPriceScanImpl();
    }
    return ps;
  }
}
