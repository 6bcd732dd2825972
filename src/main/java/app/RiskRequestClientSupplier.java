package app;

import com.ib.jolt.util.SingletonSupplier;

/**
 * Supplier for {@link RiskRequestClient}: the on-demand risk requests.
 */
class RiskRequestClientSupplier extends SingletonSupplier<RiskRequestClient> {

	final RiskServices session;

	RiskRequestClientSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected RiskRequestClient createInstance() {
		return new RiskRequestClient();
	}
}
