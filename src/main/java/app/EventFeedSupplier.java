/*
 * Builds a RiskEventFeed in the createInstance hook from these services' JalvaTra and registry.
 */
package app;

import com.ib.jolt.util.SingletonSupplier;

class EventFeedSupplier extends SingletonSupplier<RiskEventFeed> {
	final RiskServices services;

	EventFeedSupplier(RiskServices services) {
		super();
		this.services = services;
	}

	@Override
	protected RiskEventFeed createInstance() {
		return new RiskEventFeed(this.services.getJalvaTra(), this.services.getRegistry());
	}
}
