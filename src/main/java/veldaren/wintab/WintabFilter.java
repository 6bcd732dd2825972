package veldaren.wintab;

import jclient.Article;

/**
 * Picks wintabs by the contract they show.
 */
public interface WintabFilter {

    boolean accept(Article article);
}
