package app;

/**
 * Holds the risk services of the client process.
 */
final class RiskServicesHolder {

	private static final RiskServices INSTANCE = new RiskServices();

	private RiskServicesHolder() {
	}

	static RiskServices getInstance() {
		return INSTANCE;
	}
}
