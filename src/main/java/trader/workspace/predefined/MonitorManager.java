package trader.workspace.predefined;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * The monitors of the machine.
 */
public final class MonitorManager {

	private static final MonitorManager INSTANCE = new MonitorManager();

	private MonitorManager() {
	}

	public static MonitorManager getInstance() {
		return INSTANCE;
	}

	/** The monitor that shows the largest part of the area; the main one when none shows it. */
	public MonitorInfo getMonitorFor(Rectangle area) {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice best = env.getDefaultScreenDevice();
		long bestArea = 0;
		for (GraphicsDevice device : env.getScreenDevices()) {
			Rectangle common = device.getDefaultConfiguration().getBounds().intersection(area);
			long size = common.isEmpty() ? 0 : (long) Math.max(1, common.width) * Math.max(1, common.height);
			if (size > bestArea) {
				bestArea = size;
				best = device;
			}
		}
		return MonitorInfo.forDevice(best);
	}
}
