package app;

import com.ib.jolt.util.SingletonSupplier;

import ia.ref.RefCache;

/**
 * Supplier for {@link RefCache}: the resolved contract hierarchies.
 */
class RefCacheSupplier extends SingletonSupplier<RefCache> {

	final RiskServices session;

	RefCacheSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected RefCache createInstance() {
		return new RefCache(session.getDependencyHub());
	}
}
