package jclient;

/**
 * Runs the automatic export of executions in the background: after each export interval (in
 * minutes, from the system settings) it exports again, until it is cancelled or interrupted.
 */
public class ExportThread extends Thread {

	private volatile boolean cancelled;

	public ExportThread() {
		super("AutoExport");
		setDaemon(true);
	}

	/** Stops the thread before its next export. */
	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		while (!cancelled) {
			int minutes = Client.getInstance().getSettingsStore().getSystemSettings().getAutoExportInterval();
			if (minutes <= 0) {
				return;
			}
			try {
				Thread.sleep(minutes * 60L * 1000L);
			} catch (InterruptedException e) {
				return;
			}
			if (!cancelled) {
				Client.getInstance().getAutoExporter().autoExport();
			}
		}
	}
}
