/*
 * Runnable that stores an order and a time value and, when run, passes both with its owner to
 * RegistryAccessTag.updateGroup.
 */
package feature.crossentry;

import jclient.Order;

class DelayedUpdateTask implements Runnable {
	
	final Order group;
	final long time;

	final RegistryAccessTag owner;

	DelayedUpdateTask(RegistryAccessTag p, Order g, long d) {
		this.owner = p;
		this.group = g;
		this.time = d;
	}

	@Override
	public void run() {
		RegistryAccessTag.updateGroup(owner, group, time);
	}

}
