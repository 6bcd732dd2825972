package jfix;

/**
 * Reads FIX codes for display. An option right's code (tag 201) is '0' for a put, '1' for a call
 * and '2' for neither.
 */
public final class FixCodes {

	private FixCodes() {
	}

	/** The name of a right's code: "Put", "Call", or empty for any other code. */
	public static String toRightName(char rightCode) {
		return PutCallCodes.toText(rightCode);
	}

	/** The letter of a right's code: 'P' for a put, 'C' for a call, a blank for any other code. */
	public static char toRightChar(char rightCode) {
		return OptionRight.resolve(rightCode).putOrCall();
	}
}
