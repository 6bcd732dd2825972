package feature.search.local;

/** A search of a text, as the providers are asked whether they take it. */
public class SearchRequest {

	private final String text;

	public SearchRequest(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public boolean hasText() {
		return text != null && text.trim().length() > 0;
	}
}
