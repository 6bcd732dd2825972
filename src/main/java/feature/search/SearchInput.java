package feature.search;

/** The text of a search field as the user typed it. */
public class SearchInput {

	private final String text;

	public SearchInput(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
