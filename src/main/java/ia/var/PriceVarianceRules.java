package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;

/**
 * Which contracts' prices vary with a primary underlying, and which one.
 */
public interface PriceVarianceRules {

	boolean hasRelation(ContractID conid);

	PriceVarianceRelation getRelation(ContractID conid);
}
