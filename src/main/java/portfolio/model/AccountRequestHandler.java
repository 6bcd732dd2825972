package portfolio.model;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.models.Callback;

import jutils.ChartUtils;

/**
 * Counts down outstanding account requests; the reply that reaches zero signals completion.
 */
class AccountRequestHandler implements Callback<AccountModel> {
	final PositionsTransferWizard owner;
	final AtomicInteger pending;
	final SynchronousQueue done;
	
	AccountRequestHandler(PositionsTransferWizard gui, AtomicInteger pending, SynchronousQueue done) {
		this.owner = gui;
		this.pending = pending;
		this.done = done;
	}

	@Override
	public void execute(AccountModel object) {
		ChartUtils.trace( "Received account request: " + object.getAccount() + " " + object.getModelName());
		PositionsTransferWizard.addAccountModel( owner, object);
		int r = pending.decrementAndGet();
		if (r == 0) {
			// put waits until the loading thread takes it, so a last reply that comes before the
			// loader waits is not lost (offer would drop it).
			try {
				done.put( pending);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
