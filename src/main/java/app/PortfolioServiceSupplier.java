package app;

import com.ib.jolt.util.SingletonSupplier;

/**
 * Supplier for {@link PortfolioService}: the session's task scheduler.
 */
class PortfolioServiceSupplier extends SingletonSupplier<PortfolioService> {

	final RiskServices session;

	PortfolioServiceSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected PortfolioService createInstance() {
		return new PortfolioService();
	}
}
