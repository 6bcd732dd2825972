package app;

import com.ib.jolt.util.SingletonSupplier;

import nia.NiaService;

/**
 * Supplier for {@link NiaService}: the analytics engine's gateway.
 */
class NiaServiceSupplier extends SingletonSupplier<NiaService> {

	final RiskServices session;

	NiaServiceSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected NiaService createInstance() {
		return new NiaService(session.getDependencyHub());
	}
}
