package trader.option.combo;

import jcomb.ComboLeg;
import jcomb.data.LegValue;

/**
 * The size a leg adds to the combination's ask: a bought leg its ask size, a sold leg minus its bid
 * size, times the leg's ratio.
 */
class AskSizeValue implements LegValue {
	final BidAskSizeColumn column;

	AskSizeValue(BidAskSizeColumn column) {
		this.column = column;
	}

	public double valueOf(ComboLeg leg) {
		return BidSizeValue.legSize(leg, false);
	}
}
