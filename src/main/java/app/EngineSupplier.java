package app;

import com.ib.jolt.util.SingletonSupplier;

class EngineSupplier extends SingletonSupplier<EngineSupplierType> {
	final RiskServices services;

	EngineSupplier(RiskServices services) {
		super();
		this.services = services;
	}

	@Override
	protected EngineSupplierType createInstance() {
		// The engine is built from the session's risk feed and registry as they are at creation
		// time.
		EngineSupplierType engineSupplier = new EngineSupplierType(this.services.getJalvaTra(), this.services.getRegistry());
		return engineSupplier;
	}
}
