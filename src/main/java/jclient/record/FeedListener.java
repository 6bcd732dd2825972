package jclient.record;

/** Told when the market data feed goes down or comes back (see jclient.FeedStatus). */
public interface FeedListener {

    void onFeedChanged(boolean available);
}
