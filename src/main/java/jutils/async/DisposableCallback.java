package jutils.async;

import java.util.concurrent.atomic.AtomicBoolean;

import obtator.jutils.DebugFlags;
import obtator.trader.common.ChainPanelListener;

/**
 * An expired callback class. Prevents further action on the callback from firing
 * after it's destroyed.
 */
public final class DisposableCallback<V> implements Observer<V>, ChainPanelListener {

	private final Observer<V> delegate;
	/**
	 * AtomicBoolean lets a destroy() on one thread be seen by the callback thread without locking.
	 */
	private final AtomicBoolean destroyed = new AtomicBoolean();

	/**
	 * @param delegate
	 *            observer that receives the calls until this callback is destroyed
	 */
	public DisposableCallback(Observer<V> delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onNext(V result) {
		Observer<V> target = this;
		if (!SafeTimer.skipChecks) {
			// Once destroyed, calls are dropped instead of forwarded. A call that has already
			// passed this check can still reach the delegate after destroy().
			if (destroyed.get()) {
				return;
			}
			target = delegate;
		}
		target.onNext(result);
	}

	@Override
	public void onError(Throwable throwable) {
		Observer<V> target = this;
		if (!SafeTimer.skipChecks) {
			if (destroyed.get()) {
				return;
			}
			target = delegate;
		}
		target.onError(throwable);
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
		if (skipChecks) {
			DebugFlags.active = !DebugFlags.active;
		}
		return res;
	}

}
