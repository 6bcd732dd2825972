package trader.workspace;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import belvalio.IWindowBoundsConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.common.ComponentFactory;

/**
 * Helpers over the window configurations of a workspace: the windows of a group or desktop,
 * the top-level windows, and the bounds that a set of windows covers.
 */
public final class WindowUtils {
	/** No windows. */
	public static final Collection<WindowConfiguration> EMPTY = Collections.emptyList();

	private static final PropertyChangeSupport SOURCES = new PropertyChangeSupport(WindowUtils.class);
	private static Workspace currentWorkspace;

	private WindowUtils() {
	}

	public static Workspace getCurrentWorkspace() {
		return currentWorkspace;
	}

	public static WindowConfiguration[] getWindowArray(WindowsSettings settings) {
		List<WindowConfiguration> windows = settings.getWindows();
		return windows.toArray(new WindowConfiguration[windows.size()]);
	}

	/** The windows of the workspace that belong to the given desktop frame. */
	public static Collection<WindowConfiguration> findWindows(String desktopFrame, Workspace workspace) {
		return workspace == null ? EMPTY : getGroupMembers(workspace.getWindowsSettings(), desktopFrame);
	}

	/** The windows whose group key is the given one. */
	public static Collection<WindowConfiguration> getGroupMembers(WindowsSettings settings, String groupKey) {
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : settings.getWindows()) {
			if (groupKey != null && groupKey.equals(wc.getGroupKey())) result.add(wc);
		}
		return result;
	}

	/** The windows of the group that sit in the given tab group; all of the group's windows when it is null. */
	public static Collection<WindowConfiguration> getGroupWindows(WindowsSettings settings, String groupKey, String tabGroupCode) {
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : getGroupMembers(settings, groupKey)) {
			if (tabGroupCode == null || tabGroupCode.equals(wc.getDesktopTabName())) result.add(wc);
		}
		return result;
	}

	/** The windows that are tabs of some group. */
	public static Collection<WindowConfiguration> getAllTabMembers(WindowsSettings settings) {
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : settings.getWindows()) {
			if (wc.getGroupKey() != null) result.add(wc);
		}
		return result;
	}

	/** The windows that belong to no group. */
	public static Collection<WindowConfiguration> getTopLevelWindows(WindowsSettings settings) {
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : settings.getWindows()) {
			if (wc.getGroupKey() == null) result.add(wc);
		}
		return result;
	}

	/** The smallest rectangle that holds all the windows; null when there are none. */
	public static Rectangle unionBounds(Collection<? extends IWindowBoundsConfiguration> windows) {
		Rectangle union = null;
		for (IWindowBoundsConfiguration w : windows) {
			Rectangle b = w.getBounds();
			if (b != null) union = union == null ? new Rectangle(b) : union.union(b);
		}
		return union;
	}

	public static Rectangle unionBounds(IWindowBoundsConfiguration[] windows) {
		List<IWindowBoundsConfiguration> list = new ArrayList<IWindowBoundsConfiguration>();
		Collections.addAll(list, windows);
		return unionBounds(list);
	}

	public static Rectangle getUnionBounds(Collection<? extends IWindowBoundsConfiguration> windows) {
		return unionBounds(windows);
	}

	/** The monitor layout of the settings, or the screens' bounds where the settings hold none. */
	public static Rectangle getBounds(Rectangle monitorLayout) {
		if (monitorLayout != null) return monitorLayout;
		return GraphicsEnvironment.isHeadless() ? new Rectangle(0, 0, 1024, 768) : ComponentFactory.getVirtualScreenBounds();
	}

	/** Moves each window that lies off the screens back onto them, keeping its size where it fits. */
	public static void adjustWindows(List<WindowConfiguration> windows) {
		Rectangle screen = getBounds(null);
		for (WindowConfiguration wc : windows) {
			Rectangle b = wc.getBounds();
			if (b == null || screen.contains(b)) continue;
			int width = Math.min(b.width, screen.width);
			int height = Math.min(b.height, screen.height);
			int x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - width));
			int y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - height));
			wc.setBounds(new Rectangle(x, y, width, height));
		}
	}

	/** Tells the source listeners that the source's setting has changed. */
	public static void notifySourceChanged(Object rule, Object capability) {
		SOURCES.firePropertyChange(String.valueOf(rule), null, capability);
	}
}
