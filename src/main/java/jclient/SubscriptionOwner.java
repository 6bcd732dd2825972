package jclient;

/** Who holds an article (Article.addOwner): the article is kept while it has owners. */
public interface SubscriptionOwner {
}
