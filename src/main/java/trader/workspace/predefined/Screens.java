package trader.workspace.predefined;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * The monitor that a predefined workspace is laid out for: the screen the client runs on. It
 * also finds the screen that holds a given area.
 */
public final class Screens {
	/** One screen: its bounds, and the part of them that windows may use. */
	public static final class Screen {
		private final Rectangle bounds;
		private final Rectangle usable;

		Screen(Rectangle bounds, Rectangle usable) {
			this.bounds = bounds;
			this.usable = usable;
		}

		public Rectangle getBounds() {
			return new Rectangle(bounds);
		}

		public Rectangle bounds() {
			return getBounds();
		}

		public Rectangle getUsableBounds() {
			return new Rectangle(usable);
		}
	}

	/** No monitor is known, as on a headless machine. */
	public static final MonitorInfo NO_MONITOR = null;

	private final MonitorInfo monitor;

	private Screens(MonitorInfo monitor) {
		this.monitor = monitor;
	}

	/** The flags of the screen that the client now runs on. */
	public static Screens current() {
		return new Screens(GraphicsEnvironment.isHeadless() ? NO_MONITOR
				: MonitorInfo.forDevice(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()));
	}

	public static Screens getInstance() {
		return current();
	}

	public MonitorInfo getMonitor() {
		return monitor;
	}

	/** The screen that holds most of the area; the default screen when none does. */
	public Screen getScreen(Rectangle area) {
		if (GraphicsEnvironment.isHeadless()) return new Screen(new Rectangle(0, 0, 1024, 768), new Rectangle(0, 0, 1024, 768));
		GraphicsDevice best = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		long bestArea = 0;
		for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			Rectangle common = device.getDefaultConfiguration().getBounds().intersection(area);
			long a = common.isEmpty() ? 0 : (long) common.width * common.height;
			if (a > bestArea) {
				bestArea = a;
				best = device;
			}
		}
		GraphicsConfiguration gc = best.getDefaultConfiguration();
		Rectangle b = gc.getBounds();
		Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		return new Screen(b, new Rectangle(b.x + in.left, b.y + in.top, b.width - in.left - in.right, b.height - in.top - in.bottom));
	}

	public Screen getScreenFor(Rectangle area) {
		return getScreen(area);
	}
}
