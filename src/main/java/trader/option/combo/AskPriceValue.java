package trader.option.combo;

import jcomb.ComboLeg;
import jcomb.data.LegValue;

/**
 * The price a leg adds to the combination's ask: a bought leg its ask, a sold leg minus its bid,
 * times the leg's ratio.
 */
class AskPriceValue implements LegValue {
	final BidAskPriceColumn column;

	AskPriceValue(BidAskPriceColumn column) {
		this.column = column;
	}

	public double valueOf(ComboLeg leg) {
		return BidPriceValue.legPrice(leg, false);
	}
}
