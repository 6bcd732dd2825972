package app;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jclient.AppContext;

import jfix.OutgoingMessage;

import jutils.NamedThreadFactory;

import bravania.OdmTransporterImpl;

/**
 * Sends the feature counts to the server through the client's connection (a message of type
 * 6040=203, the counts URL-encoded in 58), a minute after the first use that is not reported yet,
 * until it is shut down.
 */
class UsageReporter {

	private static final long DELAY_MILLIS = 60000L;

	private final IAUsageStatistics statistics;
	private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("IA-Usage", true));
	private volatile boolean shutDown;
	private boolean scheduled;

	UsageReporter(IAUsageStatistics statistics) {
		this.statistics = statistics;
	}

	synchronized void schedule() {
		if (scheduled || shutDown) {
			return;
		}
		scheduled = true;
		executor.schedule(new UsageReportTask(this, new Runnable() {
			public void run() {
				synchronized (UsageReporter.this) {
					scheduled = false;
				}
				Map<IAUsageStatistics.IaFeature, Integer> report = statistics.drain();
				if (!report.isEmpty()) {
					final String text = report.toString();
					AppContext.instance().send(new OutgoingMessage() {
						@Override
						public void encode(StringBuffer sb) {
							appendField(sb, 6040, Integer.valueOf(203));
							appendField(sb, 58, OdmTransporterImpl.urlEncode(text));
						}
					});
				}
			}
		}), DELAY_MILLIS, TimeUnit.MILLISECONDS);
	}

	void shutdown() {
		shutDown = true;
		executor.shutdownNow();
	}

	static boolean isShutDown(UsageReporter reporter) {
		return reporter.shutDown;
	}
}
