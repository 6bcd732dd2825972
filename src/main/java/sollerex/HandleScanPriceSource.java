/*
 * Supplies a ScanAggregation with price scans of one fixed type. It fetches each contract's TPS
 * from the owning calculator's contract source under the calculator's portfolio name, and a
 * contract with no TPS yields null.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

@SuppressWarnings("synthetic-access")
class HandleScanPriceSource
  implements ScanAggregation.ScanPriceSource
{
  final PriceScanIf.PriceScanType priceScanType;
  final PortfolioPricescanCalculator owner;
  
  HandleScanPriceSource(PortfolioPricescanCalculator _owner, PriceScanIf.PriceScanType priceScanType)
  {
    this.owner = _owner;
    this.priceScanType = priceScanType;
  }
  
  public TheoreticalPriceSet getTPS(ContractID contractID)
  {
    ContractSourceIf contractSource = PortfolioPricescanCalculator.getContractSource(this.owner);
    
    // The update flag is passed as true; PriceScanContractSource ignores both it and the portfolio
    // name and simply reads its map.
    TheoreticalPriceSet tps = contractSource.getPriceScanHandle(contractID, PortfolioPricescanCalculator.getPortfolioName(this.owner), true);
    return tps;
  }
  
  public PriceScan getPriceScan(ContractID contractID)
  {
    TheoreticalPriceSet tps = getTPS(contractID);
    if (tps == null) {
      return null;
    }
    // Unlike AggregationPriceSource, there is no fallback to getPriceScanImpl, so a TPS lacking
    // this scan type gives null.
    return tps.getPriceScan(this.priceScanType);
  }
}
