package app;

import com.ib.jolt.util.Destroyable;

import java.util.LinkedHashMap;
import java.util.Map;

import jutils.ChartUtils;

/**
 * The workbench of a risk session: the engine version each feature runs on, logged when a
 * feature first registers and kept for the session, and the usage of the features.
 */
public class RiskWorkbench implements Destroyable {

	private final Map<String, String> versions = new LinkedHashMap<String, String>();
	private final IAUsageStatistics usage = new IAUsageStatistics();

	public synchronized void registerVersion(String feature, String version) {
		if (!version.equals(versions.put(feature, version))) {
			ChartUtils.log("IA: " + feature + " runs on engine " + version);
		}
	}

	/** Counts a use of the feature for the usage report. */
	public void trackFeature(IAUsageStatistics.IaFeature feature) {
		usage.record(feature);
	}

	public synchronized void destroy() {
		versions.clear();
		usage.shutdown();
	}

	@Override
	public synchronized String toString() {
		return "Workbench" + versions;
	}
}
