package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Lookups that the aggregations share: the price set of a contract of the hierarchy and the ratio
 * by which a contract moves with its primary.
 */
final class PscanEnvironment {

	private PscanEnvironment() {
	}

	/** The price set of a contract of the hierarchy; null for a contract outside it. */
	static TheoreticalPriceSet getTPS(PositionHierarchy<?> hierarchy, TPSManagerIf<?> context, ContractID conid) {
		return hierarchy.getNode(conid) == null ? null : context.getTPS(conid);
	}

	/**
	 * How far the contract moves for a relative move of 1 in its primary: its beta to the primary,
	 * 1 where it has no primary or no valid beta.
	 */
	static double getPrimaryRatio(ContractSourceIf contractSource, TPSManagerIf<?> context, ContractID conid) {
		PriceVarianceRelation relation = contractSource.getPrimaryInfo(conid, context.getPortfolioName());
		if (relation == null || relation.primaryUndConid() == conid.getConid()) {
			return 1.0;
		}
		ContractParameterIf param = contractSource.getContractParam(conid);
		double beta = param == null ? Double.NaN : param.getBeta(new ContractID(relation.primaryUndConid()));
		return beta > 0 && !Double.isInfinite(beta) ? beta : 1.0;
	}
}
