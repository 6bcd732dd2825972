package feature.search.local;

/** The kind of a search result, under which the results are listed. */
public enum ResultCategory {
	PRODUCT("Products"),
	CONTRACT("Contracts");

	private final String title;

	private ResultCategory(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
