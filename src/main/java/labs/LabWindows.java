package labs;

import belvalio.WindowConfiguration;

/**
 * Tells the windows of the labs (volatility, probability, spread and others) by their type.
 */
public final class LabWindows {

	private LabWindows() {
	}

	/** A lab window's type name ends with "Lab". */
	public static boolean isLabWindow(WindowConfiguration config) {
		String type = config == null ? null : config.getTypeName();
		return type != null && type.endsWith("Lab");
	}
}
