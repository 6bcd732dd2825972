package jclient.record;

/**
 * How the prices of a view are shown: whether the bid or the ask is highlighted.
 */
public class PriceModel {

	private boolean bidHighlighted;
	private boolean askHighlighted;

	public boolean isBidHighlighted() {
		return bidHighlighted;
	}

	public boolean isAskHighlighted() {
		return askHighlighted;
	}
}
