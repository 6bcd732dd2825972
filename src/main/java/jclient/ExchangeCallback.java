/*
 * A secdef handler bound to one contract/exchange pair. On a response, it takes the pending
 * request for that pair out of the resolver's shared map and forwards the message to it.
 */
package jclient;

import jfix.ConidExchangePair;
import elrelin.SecDefMessage;

class ExchangeCallback implements SecDefHandler {

	final ConidExchangePair pair;
	final ExchangeResolver owner;

	ExchangeCallback(ExchangeResolver resolver, ConidExchangePair conidExchangePair) {
		owner = resolver;
		pair = conidExchangePair;
	}

	@Override
	public void process(SecDefMessage message) {
		PendingSecDefRequest handler;
		// Synchronizes on the resolver's shared map, so the removal does not interleave with other
		// code that locks the same map. The pending request is then processed outside the lock.
		synchronized (ExchangeResolver.pendingRequests(owner)) {
			handler = ExchangeResolver.pendingRequests(owner).remove(pair);
		}
		handler.process(message);
	}
}
