/*
 * Holds the single view bridge, which the static initializer loads once by instantiating a class
 * looked up by name. If the lookup or construction throws, the exception is logged and getBridge
 * returns null.
 */
package feature.spreadanalyzer.gui;

import java.util.concurrent.atomic.AtomicReference;

import jutils.ChartUtils;

public class SpreadAnalyzerFactory {
	private static final AtomicReference<SpreadAnalyzerBridge> bridge;

	static {
		bridge = new AtomicReference<SpreadAnalyzerBridge>();
		loadBridge();
	}

	private static void loadBridge() {
		try {
			Class<?> c = Class.forName("com.ib.chart.spreadanalyzer.gui.sb");
			bridge.set((SpreadAnalyzerBridge) c.newInstance());
		} catch (Exception ex) {
			ChartUtils.logException("Error", ex);
		}
	}

	public static SpreadAnalyzerBridge getBridge() {
		return bridge.get();
	}

}
