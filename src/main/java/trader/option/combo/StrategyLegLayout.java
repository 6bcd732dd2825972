package trader.option.combo;

/**
 * The layout of the legs of a strategy: side, ratio, expiry, strike, right, the bid and ask with
 * their sizes, the delta, and the leg's label with its remove icon. The table that shows it
 * applies the switches below when they change.
 */
public class StrategyLegLayout extends OptionComboLayout {
	private boolean selectionEnabled = true;
	private boolean frozen;
	private boolean headerVisible = true;

	public StrategyLegLayout() {
		add(new SideColumn());
		add(new RatioColumn());
		add(new ExpiryColumn());
		add(new StrikeColumn());
		add(new PutCallColumn());
		add(new BidAskPriceColumn());
		add(new BidAskSizeColumn());
		add(new DeltaPriceColumn());
		add(new RemoveLegColumn());
	}

	@Override
	public void setSelectionEnabled(boolean enabled) {
		selectionEnabled = enabled;
		fireLayoutChanged();
	}

	/** A frozen layout shows the legs without letting them be edited. */
	@Override
	public void setFrozenMode(boolean frozen) {
		this.frozen = frozen;
		fireLayoutChanged();
	}

	@Override
	public void setHeaderVisible(boolean visible) {
		headerVisible = visible;
		fireLayoutChanged();
	}

	public boolean isSelectionEnabled() {
		return selectionEnabled;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}
}
