package feature.volatilitylab.base;

import jalrotor.models.ResultHandler;

class CallbackTask implements Runnable {
	final AsyncCache owner;
	final Object argument;
	final ResultHandler consumer;

	CallbackTask(AsyncCache owner, Object arg0, ResultHandler consumer0) {
		this.owner = owner;
		argument = arg0;
		consumer = consumer0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// This call is unchecked: the argument and handler must match the cache's key and value
		// types.
		owner.load(argument, consumer);
	}

}
