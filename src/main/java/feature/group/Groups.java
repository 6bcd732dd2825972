package feature.group;

import belvalio.WindowGroup;

/**
 * The window groups as views see them when they are made.
 */
public final class Groups {

	private Groups() {
	}

	/** The group a new view joins: the mosaic's default group. */
	public static WindowGroup current() {
		return WindowGroup.DEFAULT_MOSAIC_GROUP;
	}
}
