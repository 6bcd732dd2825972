package jclient;

/**
 * A source of market data that a window reads its quotes from; a window's hotkey handler hands
 * on the feed of its editor.
 */
public interface DataFeed {
}
