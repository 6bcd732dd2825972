package jalrotor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A callback that hands each value on to every callback added to it, in the order they were added.
 */
public class CallbackList<T> implements Callback<T> {

	private final List<Callback<T>> callbacks = new ArrayList<Callback<T>>();

	public synchronized void add(Callback<T> callback) {
		callbacks.add(callback);
	}

	@Override
	public void execute(T value) {
		List<Callback<T>> copy;
		synchronized (this) {
			copy = new ArrayList<Callback<T>>(callbacks);
		}
		for (Callback<T> callback : copy) {
			callback.execute(value);
		}
	}
}
