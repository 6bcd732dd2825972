package jbook;

/**
 * A window that only users with the matching permission may open.
 */
public interface IRestrictedWindow {

	/** The kinds of restricted windows. */
	enum Type {
		MARKET_DEPTH_WINDOW,
		CLICK_TRADER_WINDOW
	}
}
