/*
 * Runnable that gives a chain entry its result through ChainEntry.deliver: the response's items,
 * or null when the response is null.
 */
package feature.volatilitylab.base;

import elrelin.SecDefResponse;

class ResultDeliverer implements Runnable {
	final ChainEntry owner;
	final SecDefResponse response;

	ResultDeliverer(ChainEntry owner, SecDefResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		ChainEntry.deliver(owner, response ==
				null ? null : response.items());
	}

}
