package trader.common.factory;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Session;

import trader.common.SlotAllocator;
import trader.common.SlotKey;

/**
 * The base of the window factories of the client (main frame, tab frames, sidecar containers):
 * it holds the application and the factory's own setting (its slot allocator, frame mode or
 * size limit), and is told of the start-up, state and display changes of the application.
 */
public abstract class ClientWindowFactory {
	/** What opens the windows of each desktop type again, by the type's name. */
	private static final Map<String, WindowRestorer> desktops = new HashMap<String, WindowRestorer>();

	private final AppContext app;
	private final Object setting;

	protected ClientWindowFactory(Object setting) {
		this(AppContext.getInstance(), setting);
	}

	protected ClientWindowFactory(AppContext app, Object setting) {
		this.app = app;
		this.setting = setting;
	}

	/** The application whose windows the factories make. */
	public static AppContext getFlags() {
		return AppContext.getInstance();
	}

	public AppContext getAppContext() {
		return app;
	}

	public Session getSession() {
		return app.getSession();
	}

	/** The slot allocator of a factory made with one; null for the others. */
	public SlotAllocator getSlotAllocator() {
		return setting instanceof SlotAllocator ? (SlotAllocator) setting : null;
	}

	/** The slot the factory's next window takes: the first free one of its allocator. */
	public SlotKey currentSlot() {
		return getSlotAllocator().nextFreeSlot();
	}

	/** Registers what opens the windows of the named desktop type again. */
	protected static void registerDesktop(String typeName, WindowRestorer restorer) {
		synchronized (desktops) {
			desktops.put(typeName, restorer);
		}
	}

	/** What opens the windows of the named desktop type again, or null when none is registered. */
	public static WindowRestorer getRestorer(String typeName) {
		synchronized (desktops) {
			return desktops.get(typeName);
		}
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public String getTitle() {
		return getName();
	}

	public String getDesktopName() {
		return getName();
	}

	/** Told once when the application starts or stops. */
	public void onStartup(boolean startup) {
	}

	/** Told when the application's state flag changes. */
	public void onStateChange(boolean newState) {
	}

	/** Told when the screens change. */
	public void onDisplayChange(boolean changed) {
	}
}
