package jutils.async;

import java.util.concurrent.atomic.AtomicBoolean;

import obtator.trader.common.Disposable;

/**
 * An expired callback class. Prevents further action on the callback from firing
 * after it's destroyed.
 */
public final class DisposableCallback<V> implements Callback<V>, Disposable {

	private final Callback<V> delegate;
	/**
	 * AtomicBoolean lets a destroy() on one thread be seen by the callback thread without locking.
	 */
	private final AtomicBoolean destroyed = new AtomicBoolean();

	/**
	 * @param delegate
	 *            observer that receives the calls until this callback is destroyed
	 */
	public DisposableCallback(Callback<V> delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSuccess(V result) {
		Callback<V> target = delegate;
		if (!SafeTimer.skipChecks) {
			// Once destroyed, calls are dropped instead of forwarded. A call that has already
			// passed this check can still reach the delegate after destroy().
			if (destroyed.get()) {
				return;
			}
			target = delegate;
		}
		target.onSuccess(result);
	}

	@Override
	public void onFailure(Throwable throwable) {
		Callback<V> target = delegate;
		if (!SafeTimer.skipChecks) {
			if (destroyed.get()) {
				return;
			}
			target = delegate;
		}
		target.onFailure(throwable);
	}

	@Override
	public void destroy() {
		destroyed.set(true);
	}

	@Override
	public String toString() {
		boolean skipChecks = SafeTimer.skipChecks;
		StringBuilder sb = new StringBuilder();
		String myToString = delegate.toString();
		if (!skipChecks) {
			sb.append(myToString);
			myToString = destroyed.get() ? " destroyed" : "";
		}
		String res = sb.append(myToString).toString();
		return res;
	}

}
