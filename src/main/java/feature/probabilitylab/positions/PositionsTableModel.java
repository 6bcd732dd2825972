package feature.probabilitylab.positions;

import jclient.Article;

/**
 * The table of the lab's positions as the cells of a row see it: a row whose mark flips tells it,
 * and asks it to show the rows again.
 */
public interface PositionsTableModel
{
	/** The underlying whose positions the table shows; Article.NULL before the lab has one. */
	Article getUnderlying();

	/** The set of marked rows changed. */
	void onMarkedChanged();

	/** The rows are shown again. */
	void refresh();
}
