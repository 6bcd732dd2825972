package app;

import jclient.Article;

/**
 * Tells whether an article is supported.
 */
public interface ContractMatcher {
	boolean matches(Article article);
}
