package obtator.trader.common;

/**
 * Something that holds listeners, subscriptions or requests until it is destroyed.
 */
public interface Disposable {

	/** Holds nothing, so destroying it does nothing. */
	Disposable EMPTY = new Disposable() {
		@Override
		public void destroy() {
		}

		@Override
		public String toString() {
			return "EMPTY";
		}
	};

	void destroy();
}
