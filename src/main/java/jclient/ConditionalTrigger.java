/*
 * Decides from the connection state whether to fire a Triggerable, and keeps a back reference to
 * the TriggerScheduler that created it.
 */
package jclient;

import iserver.ServerConnection;

class ConditionalTrigger implements Runnable {

	final Triggerable trigger;
	final boolean triggerOnConnect;
	final TriggerScheduler owner;

	@Override
	public void run() {
		// When AppContext.controlFlag is 0, a trigger with neither a live nor an in-progress
		// connection is prepared first. Firing then depends only on triggerOnConnect, not on
		// whether the server is connected.
		int flag = AppContext.controlFlag;
		boolean alreadyConnected = ServerConnection.getInstance().isConnected();
		boolean shouldFire = alreadyConnected;
		if (flag == 0) {
			if (!alreadyConnected) {
				alreadyConnected = ConnectionMonitor.getInstance().isConnecting();
				if (!alreadyConnected) {
					trigger.prepare();
				}
			}
			shouldFire = triggerOnConnect;
		}
		if (shouldFire) {
			trigger.fire();
		}
	}

	ConditionalTrigger(TriggerScheduler owner, Triggerable triggerable, boolean onConnect) {
			this.owner = owner;
			trigger = triggerable;
			triggerOnConnect = onConnect;
	}
}
