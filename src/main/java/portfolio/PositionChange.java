package portfolio;

import jalrotor.PortfolioType;

/**
 * A change reported by a portfolio feed: what happened to which position, in which portfolio.
 *
 * @param <P> the position type
 * @param <Q> the type of the positions' contracts
 */
public interface PositionChange<P, Q> {

	PortfolioChangeEvent.EventType getEventType();

	P getPosition();

	PortfolioType getPortfolioType();

	/** Whether the position is held away from the broker. */
	boolean isExternal();

	boolean isCombo();

	/** Whether the change matters to the views (a quantity that did not change does not). */
	boolean isSignificant();
}
