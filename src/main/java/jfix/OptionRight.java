package jfix;

/**
 * The right of an option, with its FIX code (tag 201: 0 put, 1 call); OTHER for anything else.
 */
public enum OptionRight {
	PUT('0'),
	CALL('1'),
	OTHER(' ');

	private final char code;

	private OptionRight(char code) {
		this.code = code;
	}

	/** The right's letter: P for a put, C for a call, a blank for anything else. */
	public char putOrCall() {
		return this == PUT ? 'P' : this == CALL ? 'C' : ' ';
	}

	/** The right of a FIX code or of its letter (P/C); OTHER for anything else. */
	public static OptionRight resolve(char code) {
		char c = Character.toUpperCase(code);
		if (c == PUT.code || c == 'P') {
			return PUT;
		}
		if (c == CALL.code || c == 'C') {
			return CALL;
		}
		return OTHER;
	}
}
