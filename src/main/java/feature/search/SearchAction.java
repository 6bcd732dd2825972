package feature.search;

/** What a result of a search does when the user picks it. */
public interface SearchAction {

	String getLabel();

	/** Whether the action does the same as the other in the context. */
	boolean isEquivalent(SearchContext context, SearchAction action);

	/** Does the action; the result is told whether it was done. */
	void perform(SearchContext context, ActionResult result);
}
