package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

/**
 * What a contract's mark price and theoretical prices depend on, as one node of MarkTpsNode.
 */
class MarkTpsDependency extends SimpleNode {

	MarkTpsDependency(MarkTpsNode owner, ContractID conid) {
		super(owner.getTypeName() + "_" + conid);
	}
}
