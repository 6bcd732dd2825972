package app;

import com.ib.jolt.util.SingletonSupplier;

import app.dependency.MarkTpsNode;

/**
 * Supplier for {@link MarkTpsNode}: mark prices with price set chains.
 */
class MarkTpsNodeSupplier extends SingletonSupplier<MarkTpsNode> {

	final RiskServices session;

	MarkTpsNodeSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected MarkTpsNode createInstance() {
		return new MarkTpsNode(session.getDependencyFactory());
	}
}
