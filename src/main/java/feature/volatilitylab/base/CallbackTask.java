/*
 * Runnable that defers one cache lookup: when run, it asks the owning AsyncCache to load the
 * stored key and pass the result to the stored handler.
 */
package feature.volatilitylab.base;

import jalrotor.models.ResultHandler;

class CallbackTask implements Runnable {
	final AsyncCache owner;
	final Object argument;
	final ResultHandler consumer;

	CallbackTask(AsyncCache owner, Object key, ResultHandler handler) {
		this.owner = owner;
		argument = key;
		consumer = handler;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		owner.load(argument, consumer);
	}

}
