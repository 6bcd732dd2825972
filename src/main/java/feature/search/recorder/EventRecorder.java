package feature.search.recorder;

import jutils.ChartUtils;

/**
 * Records the user's input events, one line each, in the trace log.
 */
public final class EventRecorder {

	private EventRecorder() {
	}

	public static void record(String event) {
		ChartUtils.trace("event: " + event);
	}
}
