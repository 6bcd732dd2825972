/*
 * Describes one variant of the portfolio table: its chain tag, display name, layout key and help
 * key, plus an abstract factory for its table layout. Two shared instances are declared, one for
 * the regular portfolio and one for FX, and each subclass supplies createLayout.
 */
package jalrotor.portfolio;

import feature.ui.LayoutSource;
import feature.ui.LayoutSpec;

import jtable.row.JtsTableLayout;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

public abstract class PortfolioColumnSet implements LayoutSpec, LayoutSource {
	/**
	 * The regular portfolio set has an empty name, while the FX set is named FX.
	 */
	public static final PortfolioColumnSet PORTFOLIO = new PortfolioTableColumns(ChainTags.PORTFOLIO, "", "Portfolio_Columns", "SCREENS_ACCOUNT_PORTFOLIO_HTM");
	public static final PortfolioColumnSet FX_PORTFOLIO = new FxPortfolioColumns(ChainTags.FX_PORTFOLIO, "FX", "FX_Portfolio_Columns", "SCREENS_ACCOUNT_FXPORTFOLIO_HTM");
	private final ChainTag tagType;
	private final String name;
	private final String layoutKey;
	private final String helpKey;

	public ChainTag getTagType() {
		return tagType;
	}

	public String getName() {
		return name;
	}

	public String getLayoutKey() {
		return layoutKey;
	}

	protected PortfolioColumnSet(ChainTag tagType, String name, String layoutKey, String helpKey) {
		this.tagType = tagType;
		this.name = name;
		this.layoutKey = layoutKey;
		this.helpKey = helpKey;
	}

	public abstract JtsTableLayout createLayout();

	public String getHelpKey() {
		return helpKey;
	}
}
