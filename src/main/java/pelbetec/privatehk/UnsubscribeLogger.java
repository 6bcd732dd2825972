package pelbetec.privatehk;

import jclient.TableRow;

/**
 * Logs that a subscription row is being unsubscribed from the underlying frozen price.
 */
class UnsubscribeLogger implements Runnable {
	final TableRow subscription;

	final SimulationMgr$65      owner;

	UnsubscribeLogger(SimulationMgr$65 owner,
			TableRow subscription) {
		this.owner = owner;
		this.subscription = subscription;
	}

	@Override
	public void run() {
		owner.console()
				.println("Un-subscribing  " + subscription.article().description()
						+ " from underlying frozen price");
	}
}
