package jfix;

/**
 * Why the server rejects (or would reject) an order: the text shown to the user.
 */
public class RejectInfo {
	private final String text;

	public RejectInfo(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
