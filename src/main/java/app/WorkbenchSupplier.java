package app;

import com.ib.jolt.util.SingletonSupplier;

class WorkbenchSupplier extends SingletonSupplier<RiskWorkbench> {
	final RiskServices services;

	WorkbenchSupplier(RiskServices services) {
		super();
		this.services = services;
	}

	@Override
	protected RiskWorkbench createInstance() {
		// A default RiskWorkbench is created, and nothing from the session is passed in.
		return new RiskWorkbench();
	}
}
