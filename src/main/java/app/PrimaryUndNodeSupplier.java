package app;

import com.ib.jolt.util.SingletonSupplier;

import app.dependency.PrimaryUndNode;

/**
 * Supplier for {@link PrimaryUndNode}: the dependencies of contracts on their primary underlyings.
 */
class PrimaryUndNodeSupplier extends SingletonSupplier<PrimaryUndNode> {

	final RiskServices session;

	PrimaryUndNodeSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected PrimaryUndNode createInstance() {
		return new PrimaryUndNode(session.getDependencyHub(), session.getVarInfo().getVarData(), session.getDependencyGateway(), session.getVarInfo(),
				session.getDependencyFactory());
	}
}
