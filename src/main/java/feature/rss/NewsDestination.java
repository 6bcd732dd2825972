package feature.rss;

/**
 * Where a news request shows its items; told whenever they change.
 */
public interface NewsDestination {

	void requestChanged(NewsRequest request);
}
