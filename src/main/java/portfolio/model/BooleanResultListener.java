/*
 * Adapts an acknowledgement listener to a Boolean callback, so each ack is reported as true when
 * its error is null and false otherwise.
 */
package portfolio.model;

import jalrotor.models.AckListener;
import jalrotor.models.Callback;

import jfix.Ack;

class BooleanResultListener implements AckListener {
	final AccountInvestmentPlan owner;
	private final Callback<Boolean> callback;
	
	public BooleanResultListener(AccountInvestmentPlan holder, Callback<Boolean> callback) {
		this.owner = holder;
		this.callback = callback;
	}

	@Override
	public void onAck(Ack ack) {
		callback.execute( ack.getError() == null);
	}
}
