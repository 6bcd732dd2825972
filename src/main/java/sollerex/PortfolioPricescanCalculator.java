/*
 * Computes mark-to-market theoretical price sets and price scans for one portfolio, for the whole
 * portfolio or for one underlying, from a position hierarchy, a request and a contract source. TPS
 * results come from PricescanTools over a single TPSAggregation that is built lazily. Price scans
 * come from ScanAggregation instances cached per scan type. Each of these is fed by a
 * HandleScanPriceSource, which calls back through the static accessors for the contract source and
 * portfolio name. All aggregations share the one TPS context created in the constructor, and the
 * lazy caches are plain fields with no synchronization.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;

import java.util.HashMap;
import java.util.Map;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;

class PortfolioPricescanCalculator
{
  private final String portfolioName;
  private final PositionHierarchy<Position> positionHierarchy;
  private final AggregatedPricescanRequestIf aggregatedRequest;
  private final TPSManagerIf<Position> tpsContext;
  private final ContractSourceIf contractSource;
  /**
   * Built on first use by getTpsAggregation and then reused for every TPS call.
   */
  private TPSAggregation<Position> tpsAggregation = null;
  /**
   * Holds one ScanAggregation per scan type, each created on demand by getScanAggregation.
   */
  private Map<PriceScanIf.PriceScanType, ScanAggregation<Position>> scanAggregations = new HashMap();
  private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;
  
  public PortfolioPricescanCalculator(String portfolioName, PositionHierarchy<Position> positionHierarchy, AggregatedPricescanRequestIf aggregatedRequest, ContractSourceIf contractSource, PscanTransporterITF.DomainRangeSpec domainRangeSpec)
  {
    this.portfolioName = portfolioName;
    this.positionHierarchy = positionHierarchy;
    this.aggregatedRequest = aggregatedRequest;
    // The context holds a reference to this calculator. The same instance goes to every
    // aggregation and PricescanTools call below, and getPortfolioPricescan2 reads the reference
    // contract from it.
    this.tpsContext = new DynamicAggregator.TPSContext(this, null);
    this.contractSource = contractSource;
    this.domainRangeSpec = domainRangeSpec;
  }
  
  private TPSAggregation<Position> getTpsAggregation()
  {
    if (this.tpsAggregation == null) {
      // The half grid count is read from the request only here, when the aggregation is first
      // built.
      this.tpsAggregation = new TPSAggregation(this.positionHierarchy, this.tpsContext, this.contractSource, this.aggregatedRequest.getHalfGridCount());
    }
    return this.tpsAggregation;
  }
  
  private ScanAggregation<Position> getScanAggregation(PriceScanIf.PriceScanType type)
  {
    ScanAggregation<Position> agg = (ScanAggregation)this.scanAggregations.get(type);
    if (agg == null)
    {
      // The price source is bound to this type, so each cached aggregation reads scans of its own
      // type only.
      ScanAggregation.ScanPriceSource priceSource = new HandleScanPriceSource(this, type);
      
      agg = new ScanAggregation(this.tpsContext, this.positionHierarchy, priceSource, this.contractSource, this.aggregatedRequest.getHalfGridCount());
      
      this.scanAggregations.put(type, agg);
    }
    return agg;
  }
  
  public TheoreticalPriceSet getMarkToMarketTps()
    throws TPSAggregation.NotOverlappingException, TPSAggregation.MissingConversionRateException, TPSAggregation.InvalidTPSException
  {
    // Both numeric offsets are zero, and ranges are measured against MARKET.
    return PricescanTools.getMarkToMarketPortfolioTPS(getTpsAggregation(), this.positionHierarchy, 0.0D, 0.0D, PricescanTools.RangeReference.MARKET, true, this.tpsContext, this.contractSource);
  }
  
  public TheoreticalPriceSet getSubPortfolioTps(ContractID underlyingConid)
  {
    TPSAggregation<Position> tpsAgg = getTpsAggregation();
    
    Double price = this.aggregatedRequest.getPrice(underlyingConid);
    Double underlyingPrice = null;
    // The request's price is used if isNonNegativeValid accepts it. Otherwise the underlying mid
    // price of the TPS that the contract source holds for this contract is tried, with a null
    // portfolio and no update. For example, a null request price and a TPS mid of 101.5 give
    // 101.5, provided isNonNegativeValid accepts it. If neither price passes, underlyingPrice
    // stays null and NaN is passed on.
    if (PricescanTools.isNonNegativeValid(price))
    {
      underlyingPrice = price;
    }
    else
    {
      LogWriter.Warn(this, "Invalid underlying price in the request!", new Object[] { underlyingConid, price });
      TheoreticalPriceSet clsTps = this.contractSource.getPriceScanHandle(underlyingConid, null, false);
      if (clsTps != null)
      {
        Double backupPrice = Double.valueOf(clsTps.getUnderlyingMidPrice());
        if (PricescanTools.isNonNegativeValid(backupPrice))
        {
          LogWriter.Info(this, "Using backup price from the CLS pscan", new Object[] { underlyingConid, backupPrice });
          underlyingPrice = backupPrice;
        }
      }
    }
    ContractParameterIf param = this.aggregatedRequest.getContractParam(underlyingConid);
    // A missing contract parameter leaves the currency null instead of failing.
    Currency currency = param == null ? null : param.getCurrency();
    
    return PricescanTools.getMarkToMarketSubPortfolioTPS(tpsAgg, this.positionHierarchy, underlyingConid, underlyingPrice == null ? Double.NaN : underlyingPrice.doubleValue(), currency, 0.0D, PricescanTools.RangeReference.MARKET, this.tpsContext);
  }
  
  public PriceScan getPortfolioPricescan2(PriceScanIf.PriceScanType type, boolean isSnapshot)
  {
    ScanAggregation<Position> scanAggregation = getScanAggregation(type);
    // isSnapshot is passed through, the other flag is false, and the price grid comes from
    // domainRangeSpec. A null domainRangeSpec makes this call throw NullPointerException.
    PriceScan priceScan = scanAggregation.getPortfolioPricescan(this.tpsContext.getReferenceContractID(), false, isSnapshot, null, this.domainRangeSpec.getPriceGrid());
    return priceScan;
  }
  
  public PriceScan getSubportfolioPricescan2(ContractID contractId, PriceScanIf.PriceScanType type, boolean isSnapshot)
  {
    return getScanAggregation(type).getSubportfolioPricescan(contractId, false, isSnapshot);
  }
  
  /**
   * These static accessors let HandleScanPriceSource and other package classes read private fields
   * of a given calculator.
   */
  static String getPortfolioName(PortfolioPricescanCalculator calculator)
  {
    return calculator.portfolioName;
  }
  
  static ContractSourceIf getContractSource(PortfolioPricescanCalculator calculator)
  {
    return calculator.contractSource;
  }
  
  static AggregatedPricescanRequestIf getAggregatedRequest(PortfolioPricescanCalculator calculator)
  {
    return calculator.aggregatedRequest;
  }
  
  static PscanTransporterITF.DomainRangeSpec getDomainRangeSpec(PortfolioPricescanCalculator calculator)
  {
    return calculator.domainRangeSpec;
  }
}
