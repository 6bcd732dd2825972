/*
 * Read by the calculator's context on each lookup. A null base date prices contracts in real time
 * with no scenario. The selected underlying is the reference contract that the portfolio scan is
 * drawn against.
 */
package sollerex;

import calvarel.ia.PriceVarianceRelation;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;
import java.util.List;

/**
 * A price scan request over a whole portfolio: positions, prices, volatilities, rates and the grid
 * to scan them on.
 */
public interface AggregatedPricescanRequestIf {

	Currency getBaseCurrency();

	/**
	 * Null leaves the scenario unset. Otherwise the scenario is the portfolio name, "@" and this
	 * date as YYYYMMDD.
	 */
	Expiry getBaseDate();

	ContractParameterIf getContractParam(ContractID conid);

	/**
	 * A contract converts from its currency to another as rate(from) / rate(to), so only these
	 * rates to the base are needed.
	 */
	double getConversionRate(Currency currency);

	String getDebugStringForContract(ContractID conid);

	Double getExpectedDomainRangeChange();

	double[] getExpectedHalfDomainRange();

	Integer getHalfGridCount();

	Double getImpliedVolatility(ContractID conid);

	InterestRate getInterestRate(Currency interestRateCurrency);

	List<BasicPositionIf> getPositions();

	Double getPrice(ContractID conid);

	PriceVarianceRelation getPrimaryInfo(ContractID conid);

	/**
	 * Its price, when valid and the scan is not relative, turns the portfolio scan's percent moves
	 * into prices.
	 */
	ContractID getSelectedUnderlyingConid();

	boolean isContractMultiplierExcludedInGreekAggregations();

	boolean isPriceInvalidCategory(ContractID conid);

	boolean isVolatilityVariaitionRequested();
}
