package com.ib.support.indicator;

/**
 * Told when a calculation run of indicators has finished.
 */
public interface IndicatorCallback {

	/** The run is over; the id is the finished task's, or -1 when there was nothing to run. */
	void onComplete(int taskId);
}
