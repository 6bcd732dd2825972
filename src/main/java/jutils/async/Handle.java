package jutils.async;

/**
 * A listener bound to one key of a {@link Broadcaster}: what it receives is delivered to the
 * listeners subscribed under that key.
 */
class Handle<T extends Event> implements Listener<T> {

	private final Broadcaster<T> broadcaster;
	private final Object key;

	Handle(Broadcaster<T> broadcaster, Object key) {
		this.broadcaster = broadcaster;
		this.key = key;
	}

	public void onEvent(T event) {
		broadcaster.deliver(key, event);
	}

	public void onFinal(T event) {
		broadcaster.deliverFinal(key, event);
	}
}
