package torlerel;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TickOptions;

/**
 * A tag whose tick carries one double that the tag keeps in the contract's record.
 */
public abstract class DoubleValueTag extends AbstractTorleRelTag {

	protected DoubleValueTag(int id, String name) {
		super(id, name);
	}

	/** Sets how the tick is requested for the contract. */
	public abstract void applyOptions(Article article, TickOptions options);

	/** The value the tag keeps in the record; Double.MAX_VALUE before the first tick. */
	public abstract double getVolatility(MarketRecord record);
}
