package feature.rss.newswire;

/**
 * The view that a newswire feed reports to.
 */
public interface NewswireController {

	/** The list's headlines changed. */
	void newsChanged(NewsList list);

	/** The news connection is back: the view asks for its news again. */
	void resubscribe();
}
