package jclient;

/**
 * Picks pages: the first page that passes the test is the one looked for.
 */
public interface PagePredicate {

	boolean test(BasePage page);
}
