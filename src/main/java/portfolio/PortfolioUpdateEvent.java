package portfolio;

import portfolio.PortfolioChangeEvent.EventType;

/**
 * A change of a position in a portfolio, as the portfolio service reports it: what happened,
 * to which position, under which portfolio key, and whether the position's values changed.
 */
public class PortfolioUpdateEvent {

	private final EventType type;
	private final Position position;
	private final Object key;
	private final boolean positionChanged;

	public PortfolioUpdateEvent(EventType type, Position position, Object key, boolean positionChanged) {
		this.type = type;
		this.position = position;
		this.key = key;
		this.positionChanged = positionChanged;
	}

	public EventType getType() {
		return type;
	}

	/** The position that changed; null for a reset or an update of the whole portfolio. */
	public Position getPosition() {
		return position;
	}

	/** The key of the portfolio (account) the change belongs to. */
	public Object getKey() {
		return key;
	}

	public boolean isPositionChanged() {
		return positionChanged;
	}
}
