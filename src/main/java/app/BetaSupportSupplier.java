package app;

import com.ib.jolt.util.SingletonSupplier;

import ia.ref.BetaSupport;

/**
 * Supplier for {@link BetaSupport}: betas to reference contracts, asked of the risk server.
 */
class BetaSupportSupplier extends SingletonSupplier<BetaSupport> {

	final RiskServices session;

	BetaSupportSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected BetaSupport createInstance() {
		return new BetaSupport(session.ondemandRiskServiceMgr());
	}
}
