package scanner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the open scanners that a setting their results depend on has changed.
 */
public final class ScannerNotifier {

	private static final List<Runnable> VOLATILITY_LISTENERS = new CopyOnWriteArrayList<Runnable>();

	private ScannerNotifier() {
	}

	public static void onVolatilityTypeChanged() {
		for (Runnable listener : VOLATILITY_LISTENERS) {
			listener.run();
		}
	}
}
