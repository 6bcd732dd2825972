package app;

import com.ib.jolt.util.Destroyable;

import java.util.LinkedHashMap;
import java.util.Map;

import jutils.ChartUtils;

/**
 * The workbench of a risk session: the engine version each feature runs on, logged when a
 * feature first registers and kept for the session.
 */
public class StateType implements Destroyable {

	private final Map<String, String> versions = new LinkedHashMap<String, String>();

	public synchronized void registerVersion(String feature, String version) {
		if (!version.equals(versions.put(feature, version))) {
			ChartUtils.log("IA: " + feature + " runs on engine " + version);
		}
	}

	public synchronized void destroy() {
		versions.clear();
	}

	@Override
	public synchronized String toString() {
		return "Workbench" + versions;
	}
}
