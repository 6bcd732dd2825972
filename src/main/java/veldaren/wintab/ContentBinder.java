package veldaren.wintab;

import belvalio.AbstractContent;

/**
 * Restores a tab from the content it was stored with.
 */
public interface ContentBinder {

	void bind(AbstractContent content);
}
