package feature.rss;

/**
 * Receives news queries, one by one.
 */
public interface NewsQueryListener {

	void onItem(NewsQuery item);
}
