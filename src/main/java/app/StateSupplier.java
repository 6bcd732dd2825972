package app;

import com.ib.jolt.util.SingletonSupplier;

class StateSupplier extends SingletonSupplier<StateType> {
	final RiskServices services;

	StateSupplier(RiskServices services) {
		super();
		this.services = services;
	}

	@Override
	protected StateType createInstance() {
		// A default StateType is created, and nothing from the session is passed in.
		return new StateType();
	}
}
