package jfix;

/**
 * The put/call codes of options (tag 201): '0' a put, '1' a call, '2' neither. The rights of
 * contracts are 'P' and 'C'; the codes are accepted where a right is expected.
 */
public final class PutCallCodes {
	public static final char PUT = '0';
	public static final char CALL = '1';
	public static final char NONE = '2';

	private PutCallCodes() {
	}

	/** The text shown for the code: "Put", "Call", or empty. */
	public static String toText(char code) {
		switch (toCode(code)) {
		case PUT: return "Put";
		case CALL: return "Call";
		default: return "";
		}
	}

	/** The right ('P' or 'C') of the text shown for a code; ' ' for any other text. */
	public static char parse(String text) {
		if ("Put".equalsIgnoreCase(text == null ? null : text.trim())) {
			return 'P';
		}
		if ("Call".equalsIgnoreCase(text == null ? null : text.trim())) {
			return 'C';
		}
		return ' ';
	}

	/** The code of a right ('P', 'C', or a code already). */
	public static char toCode(char right) {
		switch (right) {
		case 'P': case 'p': case PUT: return PUT;
		case 'C': case 'c': case CALL: return CALL;
		default: return NONE;
		}
	}
}
