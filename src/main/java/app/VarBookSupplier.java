package app;

import com.ib.jolt.util.SingletonSupplier;

import var.VarBook;

/**
 * Supplier for {@link VarBook}: the scenario price sets, from the session's price and volatility caches.
 */
class VarBookSupplier extends SingletonSupplier<VarBook> {

	final RiskServices session;

	VarBookSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected VarBook createInstance() {
		return new VarBook(session.getVarSettings(), session.getVarAnalysis());
	}
}
