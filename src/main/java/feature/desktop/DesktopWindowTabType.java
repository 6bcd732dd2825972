package feature.desktop;

import trader.common.TabType;

/**
 * The kind of the tabs of one tabbed desktop window, named after the desktop the window shows.
 */
public class DesktopWindowTabType extends TabType {

	public DesktopWindowTabType(DesktopWindow window) {
		super(String.valueOf(window.getDesktopName()));
	}
}
