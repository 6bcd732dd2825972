package app;

import com.ib.jolt.util.SingletonSupplier;

class StateSupplier extends SingletonSupplier<RiskWorkbench> {
	final RiskServices services;

	StateSupplier(RiskServices services) {
		super();
		this.services = services;
	}

	@Override
	protected RiskWorkbench createInstance() {
		// A default RiskWorkbench is created, and nothing from the session is passed in.
		return new RiskWorkbench();
	}
}
