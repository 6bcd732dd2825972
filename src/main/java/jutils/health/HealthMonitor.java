package jutils.health;

/**
 * Tells whether the application runs in good health, so that optional work such as animations
 * may be done: it is unhealthy while the heap is nearly full.
 */
public final class HealthMonitor {

	/** Share of the maximum heap in use above which the application counts as unhealthy. */
	private static final double MAX_HEAP_USE = 0.9;

	private HealthMonitor() {
	}

	public static boolean isHealthy() {
		Runtime rt = Runtime.getRuntime();
		long used = rt.totalMemory() - rt.freeMemory();
		return used < rt.maxMemory() * MAX_HEAP_USE;
	}
}
