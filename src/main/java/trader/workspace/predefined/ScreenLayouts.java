package trader.workspace.predefined;

import java.awt.GraphicsEnvironment;

/**
 * The screens that window layouts are made for.
 */
public final class ScreenLayouts {

	private static final ScreenLayouts INSTANCE = new ScreenLayouts();

	private ScreenLayouts() {
	}

	public static ScreenLayouts getInstance() {
		return INSTANCE;
	}

	/** The main screen, as it is now. */
	public MonitorInfo getScreen() {
		return MonitorInfo.forDevice(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice());
	}
}
