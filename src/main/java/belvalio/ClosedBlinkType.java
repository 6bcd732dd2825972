package belvalio;

import jclient.AppContext;

import talrenex.ExecutionsManager;

/**
 * Has a singleton instance as underlying order blink type
 */
final class ClosedBlinkType extends TradeBlinkType {
	
	/**
	 * Blinks when no executions window exists or that window is closed.
	 */
	@Override
	public boolean shouldBlink() {
		ExecutionsManager manager=AppContext.getInstance().getExecutionsManager();
		return !manager.hasWindow() || manager.isWindowClosed();
	}

	/**
	 * @return the singleton instance whenever this class is instantiated
	 */
	Object readResolve() {
		// Serialization then yields the shared instance, so identity comparisons against
		// ON_WINDOW_CLOSED keep working.
		return TradeBlinkType.ON_WINDOW_CLOSED;
	}
	
	/**
	 * Prevent public instantiation, use ON_WINDOW_CLOSED instead
	 */
	ClosedBlinkType() {
		super( "Trade_Blink_On_Closed");
	}
}
