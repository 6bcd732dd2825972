package belvalio;

import feature.desktop.DesktopType;

/**
 * Ties the windows of a lab layout to the window that opens them.
 */
public final class WindowsSettingsLabsHelper {

	private WindowsSettingsLabsHelper() {
	}

	/**
	 * Every window of the settings joins the owner's group and is keyed to the owner, inside a
	 * desktop of the lab's type.
	 */
	public static void apply(WindowConfiguration owner, WindowsSettings settings, DesktopType type) {
		for (WindowConfiguration wc : settings.getWindows()) {
			if (wc != owner) {
				wc.setGroup(owner.getGroup());
				wc.setGroupKey(feature.desktop.DesktopWindows.getDesktopGroupKey(owner));
				wc.setDesktopName(type.name());
				wc.setGrouped(true);
			}
		}
	}
}
