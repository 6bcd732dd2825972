package feature.desktop;

import belvalio.WindowGroup;

/**
 * The kinds of desktops. DEFAULT marks a desktop whose kind has not been set yet. AOM is the
 * primary desktop, the trading one, of which one is shown; VIEW_ONLY is its read-only form.
 */
public enum DesktopType {
	DEFAULT, STANDARD, MAIN, MOSAIC, AOM, VIEW_ONLY, NONE, DETACHED, LAB,
	VOLATILITY_LAB, SPREAD_LAB, PROBABILITY_LAB, PERFORMANCE;

	/** The code under which a desktop configuration saves the kind: its position in the list above. */
	public int getCode() {
		return ordinal();
	}

	/** Whether the kind is set. */
	public boolean isKnown() {
		return this != DEFAULT;
	}

	public static boolean isUnset(DesktopType type) {
		return type == null || type == DEFAULT;
	}

	/** The saved kind, DEFAULT when none was saved. */
	public static DesktopType resolve(DesktopType saved) {
		return saved == null ? DEFAULT : saved;
	}

	/** Whether the desktop is one of the labs, which keep their windows to themselves. */
	public boolean isLab() {
		return this == LAB || this == VOLATILITY_LAB || this == SPREAD_LAB || this == PROBABILITY_LAB || this == PERFORMANCE;
	}

	/**
	 * The group of a desktop of the kind opened from a window of the group. A window without a
	 * known group gives a lab its own new group, and any other desktop no group.
	 */
	public static WindowGroup groupFor(DesktopType type, WindowGroup group) {
		if (WindowGroup.isValid(group)) {
			return group;
		}
		return type != null && type.isLab() ? WindowGroup.newGroup() : WindowGroup.GROUP_NONE;
	}
}
