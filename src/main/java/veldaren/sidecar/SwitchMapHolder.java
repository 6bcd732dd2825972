/*
 * Maps each SidecarSideLocation ordinal to a case number, 1 to 4 for TOP, BOTTOM, LEFT and RIGHT,
 * with 0 for any other constant. Each slot is set in its own try, so a NoSuchFieldError leaves
 * only that slot at 0.
 */
package veldaren.sidecar;

class SwitchMapHolder {
	static final int[] sideLocationSwitch = new int[SidecarSideLocation.values().length];

	static {
		try {
			sideLocationSwitch[SidecarSideLocation.TOP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			sideLocationSwitch[SidecarSideLocation.BOTTOM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			sideLocationSwitch[SidecarSideLocation.LEFT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			sideLocationSwitch[SidecarSideLocation.RIGHT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
