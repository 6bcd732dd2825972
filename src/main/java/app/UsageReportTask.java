/*
 * Wraps a Runnable so the delegate runs only while the owning UsageReporter is not shut down. Any
 * exception is logged instead of escaping to the executor.
 */
package app;

import jutils.ChartUtils;

class UsageReportTask implements Runnable {
	final Runnable delegate;
	final UsageReporter outer;

	UsageReportTask(UsageReporter reporter, Runnable r) {
		outer = reporter;
		delegate = r;
	}

	@Override
	public void run() {
		try {
			if (!UsageReporter.isShutDown(outer)) {
				delegate.run();
			}
		} catch (Exception e) {
			ChartUtils.log("Error in IAUSage reporter! " + e.getLocalizedMessage());
		}

	}

}
