package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Aggregates the theoretical price sets of a portfolio's positions, scan type by scan type, into
 * portfolio and sub-portfolio scans (one ScanAggregation per type, reading the sets through an
 * AggregationPriceSource).
 *
 * @param <T> position type
 */
class TPSAggregation<T extends PositionIf> implements PricescanAggregation {

	/** The positions' scans have no underlying range in common. */
	static class NotOverlappingException extends Exception {
		NotOverlappingException(String message) {
			super(message);
		}
	}

	/** A position's currency has no rate to the base currency. */
	static class MissingConversionRateException extends Exception {
		MissingConversionRateException(String message) {
			super(message);
		}
	}

	/** A position is held whose contract has no valid price set. */
	static class InvalidTPSException extends Exception {
		InvalidTPSException(String message) {
			super(message);
		}
	}

	private final PositionHierarchy<T> positionHierarchy;
	private final TPSManagerIf<T> tpsContext;
	private final ContractSourceIf contractSource;
	private final Integer halfGridCount;
	private final Map<PriceScanIf.PriceScanType, ScanAggregation<T>> aggregations = new EnumMap<PriceScanIf.PriceScanType, ScanAggregation<T>>(PriceScanIf.PriceScanType.class);

	TPSAggregation(PositionHierarchy<T> positionHierarchy, TPSManagerIf<T> tpsContext, ContractSourceIf contractSource, Integer halfGridCount) {
		this.positionHierarchy = positionHierarchy;
		this.tpsContext = tpsContext;
		this.contractSource = contractSource;
		this.halfGridCount = halfGridCount;
	}

	/**
	 * The beta that takes moves of the contract's underlying to moves of the reference contract:
	 * the underlying's beta to the reference, 1 for the reference itself, no reference or no
	 * valid beta.
	 */
	static double getBetaForContractsUnderlying(ContractID reference, ContractParameterIf param) {
		if (param == null || reference == null || ContractID.INVALID_CONID.equals(reference) || reference.equals(param.getConid())) {
			return 1.0;
		}
		double beta = param.getBeta(reference);
		return beta > 0 && !Double.isInfinite(beta) ? beta : 1.0;
	}

	static PositionHierarchy getPositionHierarchy(TPSAggregation aggregation) {
		return aggregation.positionHierarchy;
	}

	static TPSManagerIf getTpsContext(TPSAggregation aggregation) {
		return aggregation.tpsContext;
	}

	private ScanAggregation<T> aggregation(PriceScanIf.PriceScanType type) {
		ScanAggregation<T> aggregation = aggregations.get(type);
		if (aggregation == null) {
			aggregation = new ScanAggregation<T>(tpsContext, positionHierarchy, new AggregationPriceSource(this, type), contractSource, halfGridCount);
			aggregations.put(type, aggregation);
		}
		return aggregation;
	}

	/**
	 * Checks that every position has a valid price set and a currency with a rate.
	 *
	 * @return the scan types that the positions' price sets hold
	 */
	List<PriceScanIf.PriceScanType> checkPositions() throws InvalidTPSException, MissingConversionRateException {
		List<PriceScanIf.PriceScanType> types = new ArrayList<PriceScanIf.PriceScanType>();
		for (ContractID conid : positionHierarchy.getAllHierachyConids()) {
			if (positionHierarchy.getPositionSize(conid) == 0.0) {
				continue;
			}
			TheoreticalPriceSet tps = PscanEnvironment.getTPS(positionHierarchy, tpsContext, conid);
			if (tps == null || tps.isEmpty()) {
				throw new InvalidTPSException("no price set for " + contractSource.getContractParam(conid) + " (" + conid + ")");
			}
			ContractParameterIf param = contractSource.getContractParam(conid);
			Currency currency = param == null ? null : param.getCurrency();
			double rate = tpsContext.getConversionRate(currency);
			if (Double.isNaN(rate) || Double.isInfinite(rate) || rate <= 0) {
				throw new MissingConversionRateException("no rate for " + currency + " (" + conid + ")");
			}
			for (PriceScanIf.PriceScanType type : PriceScanIf.PriceScanType.values()) {
				if (!types.contains(type) && tps.getPriceScan(type) != null) {
					types.add(type);
				}
			}
		}
		return types;
	}

	/** The portfolio's scan of the type, in percent moves of the reference contract. */
	PriceScan getPortfolioScan(PriceScanIf.PriceScanType type) {
		return aggregation(type).getPortfolioPricescan(tpsContext.getReferenceContractID(), false, true, null, tpsContext.getPriceGrid());
	}

	/** The scan of the type of the positions under the underlying, on its price axis. */
	PriceScan getSubPortfolioScan(ContractID underlying, PriceScanIf.PriceScanType type) {
		return aggregation(type).getSubportfolioPricescan(underlying, false, true);
	}
}
