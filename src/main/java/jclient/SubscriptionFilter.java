package jclient;

/**
 * Tells which articles a market data subscription leaves out.
 */
public interface SubscriptionFilter {

    /** Whether the article is left out of the subscription. */
    boolean isFiltered(Article article);
}
