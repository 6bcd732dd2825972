package app;

import talrenex.RiskServices;

/**
 * Receives the risk services.
 */
public interface ServicesHandler {
	void handleServices(RiskServices services);
}
