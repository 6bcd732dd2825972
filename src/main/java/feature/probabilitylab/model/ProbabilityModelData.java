package feature.probabilitylab.model;

import jclient.Article;

/**
 * The data of a probability lab that its positions view reads: the underlying and the expiry the
 * lab shows.
 */
public interface ProbabilityModelData
{
	/** The underlying; Article.NULL before one is chosen. */
	Article underlying();

	/** The expiry, as yyyyMMdd; null before one is chosen. */
	String expiry();
}
