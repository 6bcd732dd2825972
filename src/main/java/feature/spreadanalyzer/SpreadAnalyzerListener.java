package feature.spreadanalyzer;

import jclient.Article;

/**
 * Told what an analyzer shows: the spread selected in it, and the messages it has for the user.
 */
public interface SpreadAnalyzerListener {

	void onSpreadSelected(Article spread);

	void onMessage(String msg);
}
