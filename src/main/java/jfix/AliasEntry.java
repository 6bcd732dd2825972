package jfix;

/**
 * An alias the user gave a contract, as its text.
 */
public class AliasEntry {
	private final String text;

	public AliasEntry(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
