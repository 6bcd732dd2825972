package jclient;

import jutils.ChartUtils;

/**
 * Checks on contract ids.
 */
public final class ConidUtils {

	private ConidUtils() {
	}

	/** A contract id: neither 0 nor the unset marker. */
	public static boolean isValid(int conid) {
		return ChartUtils.isValidConid(conid);
	}
}
