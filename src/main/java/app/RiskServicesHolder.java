package app;

/**
 * Holds the risk services of the client process: the session starts when a risk feature first
 * asks for it, and the shutdown stops it (ShutdownManager's IA step).
 */
final class RiskServicesHolder {

	private static RiskServices instance;

	private RiskServicesHolder() {
	}

	static synchronized RiskServices getInstance() {
		if (instance == null) {
			instance = new RiskServices();
			instance.start();
		}
		return instance;
	}
}
