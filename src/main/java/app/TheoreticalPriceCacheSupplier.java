package app;

import com.ib.jolt.util.SingletonSupplier;

import var.TheoreticalPriceCache;

/**
 * Supplier for {@link TheoreticalPriceCache}: the closing price sets, stored on the session's scheduler.
 */
class TheoreticalPriceCacheSupplier extends SingletonSupplier<TheoreticalPriceCache> {

	final RiskServices session;

	TheoreticalPriceCacheSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected TheoreticalPriceCache createInstance() {
		return new TheoreticalPriceCache(session.getPortfolioService());
	}
}
