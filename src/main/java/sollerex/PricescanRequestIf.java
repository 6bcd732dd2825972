/*
 * Unlike the aggregated request, this one hands over a ready domain range spec for the grid and
 * gives rates as a curve per currency instead of a single rate.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.ref.time.Expiry;
import java.util.List;
import zentalix.PscanTransporterITF;

/**
 * A price scan request for single contracts.
 */
public interface PricescanRequestIf {

	Expiry getBaseDate();

	ContractParameterIf getContractParam(ContractID conid);

	PscanTransporterITF.DomainRangeSpec getDomainRangeSpec();

	Double getImpliedVolatility(ContractID conid);

	InterestRateCurve getInterestRate(Currency currency);

	List<BasicPositionIf> getPositions();

	Double getPrice(ContractID conid);
}
