/*
 * Builds a ManagerSupplier in the createInstance hook from these services' JalvaTra.
 */
package app;

import com.ib.jolt.util.SingletonSupplier;

class ServicesSupplier extends SingletonSupplier<ManagerSupplier> {
	final RiskServices services;

	ServicesSupplier(RiskServices services) {
		super();
		this.services = services;
	}

	@Override
	protected ManagerSupplier createInstance() {
		return new ManagerSupplier(this.services.getJalvaTra());
	}
}
