package jalrotor.portfolio;

import jtable.row.JtsTableLayout;

import trader.common.tag.ChainTag;

/** The FX portfolio's columns: the currency positions, which have no exercise. */
final class FxPortfolioColumns extends PortfolioColumnSet {
	FxPortfolioColumns(ChainTag tagType, String name, String layoutKey, String helpKey) {
		super(tagType, name, layoutKey, helpKey);
	}

	@Override
	public JtsTableLayout createLayout() {
		return new PortfolioLayout(getLayoutKey(), PositionColumn.INSTRUMENT, PositionColumn.POSITION, PositionColumn.CURRENCY);
	}
}
