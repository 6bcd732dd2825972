package trader.common.factory;

import java.awt.Window;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pelbetec.selection.SelectionEvent;

import trader.common.tag.Tag;

/** The windows that the factories opened, one a tag. */
public final class WindowRegistry {

	private static final WindowRegistry INSTANCE = new WindowRegistry();

	private final Map<String, Window> windows = new ConcurrentHashMap<String, Window>();

	private WindowRegistry() {
	}

	public static WindowRegistry getInstance() {
		return INSTANCE;
	}

	/** Records the window of the tag; false, and nothing recorded, while another window of the tag is open. */
	public boolean register(Tag tag, Window window, SelectionEvent event) {
		Window known = windows.get(tag.getName());
		if (known != null && known != window && known.isDisplayable()) {
			return false;
		}
		windows.put(tag.getName(), window);
		return true;
	}

	/** The window of the tag, or null. */
	public Window find(Tag tag) {
		return windows.get(tag.getName());
	}
}
