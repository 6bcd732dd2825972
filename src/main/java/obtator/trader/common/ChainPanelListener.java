package obtator.trader.common;

/**
 * Something that holds listeners, subscriptions or requests until it is destroyed.
 */
public interface ChainPanelListener {

	/** Holds nothing, so destroying it does nothing. */
	ChainPanelListener EMPTY = new ChainPanelListener() {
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
