package jcolumn;

import trader.common.tag.ChainTag;

/**
 * A column whose cell carries a header tag naming what it shows.
 */
public interface TaggedColumn {

	ChainTag getHeaderTag();
}
