package veldaren.wintab;

import jclient.Article;

/**
 * What a window tab's title shows: the underlying of its content.
 */
public interface WinTabDelegate {
	Article getUnderlying();
}
