/*
 * Presents a single-request PricescanRequestHandler through the AggregatedPricescanRequestIf
 * interface so the aggregation code can run on it. Market-data queries (price, positions, interest
 * rate, implied volatility, contract parameters, base date) are forwarded to the handler's
 * PricescanRequestIf. Aggregation-only settings get fixed neutral answers: no base currency, a
 * conversion rate of 1, no domain range or grid hints, no selected underlying, and false for every
 * flag.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;

import java.util.List;

import calvarel.ia.PriceVarianceRelation;

@SuppressWarnings("synthetic-access")
final class DelegatingAggregatedRequest
  implements AggregatedPricescanRequestIf
{
  final PricescanRequestHandler owner;
  
  private DelegatingAggregatedRequest(PricescanRequestHandler owner)
  {
    this.owner = owner;
  }
  
  public Currency getBaseCurrency()
  {
    return null;
  }
  
  public double getConversionRate(Currency src)
  {
    // The rate is 1.0 for every source currency, including null, which matches having no base
    // currency to convert into.
    return 1.0D;
  }
  
  public String getDebugStringForContract(ContractID contractID)
  {
    return String.valueOf(contractID);
  }
  
  public Double getExpectedDomainRangeChange()
  {
    return null;
  }
  
  public double[] getExpectedHalfDomainRange()
  {
    return null;
  }
  
  public Integer getHalfGridCount()
  {
    // PortfolioPricescanCalculator passes this null straight into each TPSAggregation and
    // ScanAggregation it builds.
    return null;
  }
  
  public PriceVarianceRelation getPrimaryInfo(ContractID conid)
  {
    return null;
  }
  
  public ContractID getSelectedUnderlyingConid()
  {
    // INVALID_CONID rather than null marks that no underlying was selected.
    return ContractID.INVALID_CONID;
  }
  
  public boolean isVolatilityVariaitionRequested()
  {
    return false;
  }
  
  public boolean isContractMultiplierExcludedInGreekAggregations()
  {
    return false;
  }
  
  public boolean isPriceInvalidCategory(ContractID conid)
  {
    return false;
  }
  
  public Double getPrice(ContractID conid)
  {
    // Each forwarded call reads the owner's request at call time, so this class keeps no copies of
    // request data.
    return PricescanRequestHandler.getRequest(this.owner).getPrice(conid);
  }
  
  public List<BasicPositionIf> getPositions()
  {
    return PricescanRequestHandler.getRequest(this.owner).getPositions();
  }
  
  public InterestRate getInterestRate(Currency src)
  {
    return PricescanRequestHandler.getRequest(this.owner).getInterestRate(src);
  }
  
  public Double getImpliedVolatility(ContractID conid)
  {
    return PricescanRequestHandler.getRequest(this.owner).getImpliedVolatility(conid);
  }
  
  public ContractParameterIf getContractParam(ContractID conid)
  {
    return PricescanRequestHandler.getRequest(this.owner).getContractParam(conid);
  }
  
  public Expiry getBaseDate()
  {
    return PricescanRequestHandler.getRequest(this.owner).getBaseDate();
  }
  
  /**
   * Constructor for PricescanRequestHandler; the marker argument is ignored, and null is what the
   * handler passes.
   */
  DelegatingAggregatedRequest(PricescanRequestHandler owner, SyntheticAccessMarker marker)
  {
    this(owner);
  }
}
