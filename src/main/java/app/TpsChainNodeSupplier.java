package app;

import com.ib.jolt.util.SingletonSupplier;

import app.dependency.TpsChainNode;

/**
 * Supplier for {@link TpsChainNode}: the price set chains of contracts and their underlyings.
 */
class TpsChainNodeSupplier extends SingletonSupplier<TpsChainNode> {

	final RiskServices session;

	TpsChainNodeSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected TpsChainNode createInstance() {
		return new TpsChainNode(session.getVarSettings(), session.getDependencyHub());
	}
}
