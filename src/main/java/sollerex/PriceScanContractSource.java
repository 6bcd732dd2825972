/*
 * Acts as a contract source backed by a request and a map of theoretical price sets keyed by
 * contract. Most lookups forward to the request and ignore the portfolio name. getPrice adds a
 * fallback chain for invalid prices. getPriceScanHandle reads the map it was given directly, so it
 * sees entries that the request handler and its worker put into that shared map after
 * construction.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.HashMap;
import java.util.Map;

import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

class PriceScanContractSource
  implements ContractSourceIf
{
  private final AggregatedPricescanRequestIf aggregatedRequest;
  private final Map<ContractID, TheoreticalPriceSet> tpsByContract;
  /**
   * Created lazily by getFallbackPrices.
   */
  private Map<ContractID, Double> fallbackPrices;
  
  public PriceScanContractSource(AggregatedPricescanRequestIf aggregatedRequest, Map<ContractID, TheoreticalPriceSet> tpsByContract)
  {
    this.aggregatedRequest = aggregatedRequest;
    this.tpsByContract = tpsByContract;
  }
  
  public PriceVarianceRelation getPrimaryInfo(ContractID conid, String portfolioName)
  {
    return this.aggregatedRequest.getPrimaryInfo(conid);
  }
  
  public String getDebugStringForContract(ContractID conid, String portfolioName)
  {
    return this.aggregatedRequest.getDebugStringForContract(conid) + "/" + portfolioName;
  }
  
  public boolean isPriceInvalidCategory(ContractID conid, String portfolioName)
  {
    return this.aggregatedRequest.isPriceInvalidCategory(conid);
  }
  
  public ContractParameterIf getContractParam(ContractID conid)
  {
    return this.aggregatedRequest.getContractParam(conid);
  }
  
  public Double getPrice(ContractID conid, String portfolioName)
  {
    Double requestedPrice = this.aggregatedRequest.getPrice(conid);
    return applyBackupPrice(conid, requestedPrice);
  }
  
  /**
   * Fallback order is the requested price, then the fallback map, then the mid Y of the contract's
   * PS_TYPE_PS scan. For example, a request price of NaN, no map entry and a scan whose mid is
   * 50.0 give 50.0 and a warning. If all three fail, the invalid value is still returned after a
   * second warning, so callers must check it.
   */
  private Double applyBackupPrice(ContractID conid, Double requestedPrice)
  {
    Double price = requestedPrice;
    if (isInvalidPrice(requestedPrice))
    {
      price = getFallbackPrices().get(conid);
      if (isInvalidPrice(price))
      {
        TheoreticalPriceSet tps = this.tpsByContract.get(conid);
        if (tps != null)
        {
          PriceScanIf ps = tps.getPriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
          if (ps != null)
          {
            // The scan's mid is taken without a validity check; the check below only logs when it
            // is invalid too.
            price = Double.valueOf(ps.getMidY());
            LogWriter.Warn(this, "Using backup price for contract", conid, price);
          }
        }
        if (isInvalidPrice(price)) {
          LogWriter.Warn(this, "Both price and tps are missing!", conid);
        }
      }
    }
    return price;
  }
  
  public TheoreticalPriceSet getPriceScanHandle(ContractID conid, String portfolioName, boolean update)
  {
    // The portfolio name and update flag are ignored, and an absent contract gives null.
    return this.tpsByContract.get(conid);
  }
  
  public ContractID getUnderlyingConidForAggregationHierarchy(ContractParameterIf conParam)
  {
    if (conParam == null) {
      return null;
    }
    // Derivatives are grouped under their underlying and every other asset under itself; a null
    // parameter gives null.
    if (conParam.getAssetType().isDerivative()) {
      return conParam.getUnderlyingConid();
    }
    return conParam.getConid();
  }
  
  private Map<ContractID, Double> getFallbackPrices()
  {
    if (this.fallbackPrices == null) {
      this.fallbackPrices = new HashMap();
    }
    return this.fallbackPrices;
  }
  
  // Double.MAX_VALUE is treated as a "no price" marker
  static boolean isInvalidPrice(Double price)
  {
    // Null, NaN, both infinities and Double.MAX_VALUE are invalid; zero and negative prices pass.
    return (price == null) || (price.isInfinite()) || (price.doubleValue() == 1.7976931348623157E308D) || 
      (price.isNaN());
  }
}
