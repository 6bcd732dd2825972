package jcolumn.quantity;

import jclient.AppContext;

import trader.common.data.table.OrderRow;

/**
 * Loads the net liquidation value of the account whose share an order's quantity is given in;
 * the row shows again once the value is in.
 */
public class NlvLoader {

	private double nlv = Double.MAX_VALUE;

	/** Asks for the account's NLV; the row hears of it when the accounts' values know it. */
	public void load(OrderRow row, String account) {
		if (account == null) {
			return;
		}
		double value = AppContext.getInstance().accountService().valueOf(account);
		if (value != Double.MAX_VALUE) {
			new NlvCallback(this, row).execute(value);
		}
	}

	/** The NLV loaded last; Double.MAX_VALUE before one is in. */
	public double getNlv() {
		return nlv;
	}

	static void setNlv(NlvLoader loader, double nlv) {
		loader.nlv = nlv;
	}

	static double getNlv(NlvLoader loader) {
		return loader.nlv;
	}
}
