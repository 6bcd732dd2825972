package jclient;

import feature.rss.topnews.TopNewsListener;

/** The client's top news: a published item goes to the listener that it is meant for. */
public class TopNews {
    public void publish(TopNewsListener listener, Object payload) {
        listener.onTopNews(payload);
    }
}
