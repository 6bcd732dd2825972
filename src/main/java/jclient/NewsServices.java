/*
 * Holds the RSS service, made on the first call and reused after that.
 */
package jclient;

public class NewsServices {
    private RssService rssService;

    public RssService getRssService() {
        if (rssService == null) {
            rssService = new RssService();
        }
        return rssService;
    }
}
