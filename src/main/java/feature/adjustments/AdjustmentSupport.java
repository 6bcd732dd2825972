package feature.adjustments;

import jfix.SecType;

/**
 * Which contracts have an adjustment history: futures, whose history continues through the
 * contracts they rolled from.
 */
public final class AdjustmentSupport {

	private AdjustmentSupport() {
	}

	public static boolean isSupported(SecType type) {
		return type == SecType.FUT;
	}
}
