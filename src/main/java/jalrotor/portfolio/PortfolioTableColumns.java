/*
 * Column set for the regular portfolio whose createLayout fetches the table layout from the
 * application's portfolio service each time it is called.
 */
package jalrotor.portfolio;

import jclient.AppContext;

import jtable.row.JtsTableLayout;

import trader.common.tag.ChainTag;

final class PortfolioTableColumns extends PortfolioColumnSet {
	PortfolioTableColumns(ChainTag tagType, String name, String layoutKey, String helpKey) {
		super(tagType, name, layoutKey, helpKey);
	}

	@Override
	public JtsTableLayout createLayout() {
		return AppContext.getInstance().getServices().getPortfolio().createTableLayout();
	}
}
