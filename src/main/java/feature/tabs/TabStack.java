package feature.tabs;

import java.util.ArrayList;
import java.util.List;

import feature.desktop.DesktopWindow;

/**
 * The desktop windows that share one stack of tabs, in the order they were attached; the last
 * one attached is on top.
 */
public class TabStack {

	private final List<DesktopWindow> m_windows = new ArrayList<DesktopWindow>();

	public void attach(DesktopWindow window) {
		m_windows.remove(window);
		m_windows.add(window);
	}
}
