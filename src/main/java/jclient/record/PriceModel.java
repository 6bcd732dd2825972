package jclient.record;

import jclient.MarketRecord;
import jclient.TopView;

/**
 * How the prices of a view are shown: the bid or the ask is highlighted (can be clicked to trade
 * at) while the record shows that price in the view.
 */
public class PriceModel {

	private final MarketRecord record;
	private final TopView view;

	public PriceModel(MarketRecord record, TopView view) {
		this.record = record;
		this.view = view;
	}

	public boolean isBidHighlighted() {
		return record.isShownIn(view) && record.hasBid();
	}

	public boolean isAskHighlighted() {
		return record.isShownIn(view) && record.hasAsk();
	}
}
