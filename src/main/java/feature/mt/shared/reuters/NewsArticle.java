package feature.mt.shared.reuters;

/**
 * A news story as the news services send it: its key, title, the id of its source and its text.
 */
public class NewsArticle {

	private final String key;
	private final String title;
	private final String sourceId;
	private final String text;

	public NewsArticle(String key, String title, String sourceId, String text) {
		this.key = key;
		this.title = title;
		this.sourceId = sourceId;
		this.text = text;
	}

	@Override
	public String toString() {
		return "NewsArticle[" + key + " " + sourceId + ": " + title + (text == null ? "" : ", " + text.length() + " chars") + "]";
	}
}
