package app;

import com.ib.jolt.util.SingletonSupplier;

import ia.var.VarInfo;

/**
 * Supplier for {@link VarInfo}: the price variance relations and VaR data, fed by the closing volatilities.
 */
class VarInfoSupplier extends SingletonSupplier<VarInfo> {

	final RiskServices session;

	VarInfoSupplier(RiskServices session) {
		this.session = session;
	}

	@Override
	protected VarInfo createInstance() {
		return new VarInfo(session.getVarAnalysis(), session.getDependencyHub());
	}
}
