package portfolio;

import javax.swing.event.ChangeEvent;

import app.ConfigFlags;

/**
 * A change of a portfolio: a position added, modified or removed, the portfolio reset, or a
 * portfolio-wide update.
 */
public class PortfolioChangeEvent extends ChangeEvent {

	private static final long serialVersionUID = 1L;

	/** What changed. */
	public enum EventType {
		s_ADD, s_MODIFY, s_REMOVE, s_RESET, s_PORTFOLIO_UPDATE
	}

	private final EventType type;
	private final ConfigFlags position;

	public PortfolioChangeEvent(Object source, EventType type, ConfigFlags position) {
		super(source);
		this.type = type;
		this.position = position;
	}

	public EventType getType() {
		return type;
	}

	/** The position that changed; null for a reset or an update of the whole portfolio. */
	public ConfigFlags getPosition() {
		return position;
	}

	@Override
	public String toString() {
		return type + " " + position;
	}
}
