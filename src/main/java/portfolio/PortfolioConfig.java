/*
 * Six independent on/off flags, each a plain field with a getter and a setter; no method checks or
 * ties one flag to another, so any of them can change alone.
 */
package portfolio;

import trader.configuration.data.AbstractMenuToolbarConfiguration;

/**
 * The settings of the portfolio window: which panels and rows it shows.
 */
public class PortfolioConfig extends AbstractMenuToolbarConfiguration {

	/**
	 * Four flags start true, so a fresh configuration has expanded, mktValueShown, showCash and
	 * showSummary on.
	 */
	private boolean expanded = true;
	private boolean mktValueShown = true;
	/**
	 * No initializer: this starts false, the Java default for a boolean field, as does
	 * showZeroPositions below.
	 */
	private boolean tradesPanelShown;
	private boolean showCash = true;
	private boolean showSummary = true;
	private boolean showZeroPositions;

	/** Whether the position rows are expanded to their legs. */
	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isMktValueShown() {
		return mktValueShown;
	}

	public void setMktValueShown(boolean mktValueShown) {
		this.mktValueShown = mktValueShown;
	}

	public boolean isTradesPanelShown() {
		return tradesPanelShown;
	}

	public void setTradesPanelShown(boolean tradesPanelShown) {
		this.tradesPanelShown = tradesPanelShown;
	}

	public boolean isShowCash() {
		return showCash;
	}

	public void setShowCash(boolean showCash) {
		this.showCash = showCash;
	}

	public boolean isShowSummary() {
		return showSummary;
	}

	public void setShowSummary(boolean showSummary) {
		this.showSummary = showSummary;
	}

	public boolean isShowZeroPositions() {
		return showZeroPositions;
	}

	public void setShowZeroPositions(boolean showZeroPositions) {
		this.showZeroPositions = showZeroPositions;
	}
}
