package jcolumn.quantity;

import jalrotor.models.Callback;

import jutils.ChartUtils;

import trader.common.data.table.OrderRow;

/**
 * Provides answers to NLV requests.
 */
class NlvCallback implements Callback<Double> {
	/**
	 * The row to update with the loaded data.
	 */
	final OrderRow row;
	/**
	 * This object owns this callback.
	 */
	final NlvLoader owner;

	/**
	 * Constructor.
	 */
	NlvCallback(
			final NlvLoader owner,
			final OrderRow row) {
		this.owner = owner;
		this.row = row;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute(Double nlv) {
		// Expects a non-null result; the NLV is stored before the row refreshes so the refresh
		// sees the new value.
		NlvLoader.setNlv(owner, nlv.doubleValue());
		ChartUtils.log("Received NLV " + NlvLoader.getNlv(owner));
		row.refresh();
	}
}
