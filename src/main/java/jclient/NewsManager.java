/*
 * Holds the news sources, made on the first call and reused.
 */
package jclient;

public class NewsManager {
    private TopNews topNews;
    private Sources sources;

    public Sources getSources() {
        if (sources == null) {
            sources = new Sources();
        }
        return sources;
    }

    /**
     * Returns the top news field as held, which may be null.
     */
    public TopNews getTopNews() {
        return topNews;
    }
}
