/*
 * When run, passes the stored Order and its owning frame to the static TraderFrame.handleRequest.
 */
package jclient;

class DeferredRequestRunner implements Runnable {

	final Order request;
	final TraderFrame owner;

	@Override
	public void run() {
		TraderFrame.handleRequest(owner, request);
	}

	DeferredRequestRunner(TraderFrame owner, Order request) {
			this.owner = owner;
			this.request = request;
	}
}
