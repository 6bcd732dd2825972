package trader.workspace.predefined;

import java.awt.GraphicsEnvironment;

/** The monitor that a predefined workspace is laid out for: the screen the client runs on. */
public final class SettingsFlags {
	/** No monitor is known, as on a headless machine. */
	public static final MonitorInfo NO_MONITOR = null;

	private final MonitorInfo monitor;

	private SettingsFlags(MonitorInfo monitor) {
		this.monitor = monitor;
	}

	/** The flags of the screen that the client now runs on. */
	public static SettingsFlags current() {
		return new SettingsFlags(GraphicsEnvironment.isHeadless() ? NO_MONITOR
				: MonitorInfo.forDevice(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()));
	}

	public static SettingsFlags getInstance() {
		return current();
	}

	public MonitorInfo getMonitor() {
		return monitor;
	}
}
