package jfix;

/**
 * A reference to an account by its code; an account not chosen yet has an empty code.
 */
public class AcctRef {

	private final String code;

	public AcctRef() {
		this("");
	}

	public AcctRef(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

}
