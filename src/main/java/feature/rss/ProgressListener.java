package feature.rss;

/**
 * Told how far the loading of news has come.
 */
public interface ProgressListener {

	void onBusy(int current, int total, String label);

	void onDone(String label);
}
