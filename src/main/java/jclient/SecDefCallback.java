/*
 * Resolves a secdef response against the owning resolver's query symbol and exchange. It then
 * delivers the result, together with the message stored at construction, back to the resolver.
 */
package jclient;

import elrelin.SecDefMessage;
import elrelin.SecDefResult;

class SecDefCallback implements SecDefHandler {

	final SecDefMessage message;
	final SecDefResolver owner;

	@Override
	public void process(SecDefMessage response) {
		SecDefResult result = SecDefResolver.resolve(response, owner.query.getSymbol(), owner.query.getExchange());
		SecDefResolver.deliver(owner, message, result);
	}

	SecDefCallback(SecDefResolver owner, SecDefMessage message) {
			this.owner = owner;
			this.message = message;
	}
}
