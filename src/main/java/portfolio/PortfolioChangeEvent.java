package portfolio;

import javax.swing.event.ChangeEvent;

import app.AccountPosition;

import jalrotor.PortfolioType;

/**
 * A change of a portfolio: a position added, modified or removed, the portfolio reset, or a
 * portfolio-wide update.
 */
public class PortfolioChangeEvent extends ChangeEvent implements PositionChange<AccountPosition, AccountPosition> {

	private static final long serialVersionUID = 1L;

	/** What changed. */
	public enum EventType {
		s_ADD, s_MODIFY, s_REMOVE, s_RESET, s_PORTFOLIO_UPDATE
	}

	private final EventType type;
	private final AccountPosition position;

	public PortfolioChangeEvent(Object source, EventType type, AccountPosition position) {
		super(source);
		this.type = type;
		this.position = position;
	}

	public EventType getType() {
		return type;
	}

	/** The position that changed; null for a reset or an update of the whole portfolio. */
	public AccountPosition getPosition() {
		return position;
	}

	public EventType getEventType() {
		return type;
	}

	/** The portfolio whose position set fired the event: the one held away, or the one at IB. */
	public PortfolioType getPortfolioType() {
		return getSource() == PortfolioType.AWAY.portfolio() ? PortfolioType.AWAY : PortfolioType.IB;
	}

	public boolean isExternal() {
		return getPortfolioType() == PortfolioType.AWAY;
	}

	/** A position of one contract, not of a combo. */
	public boolean isCombo() {
		return false;
	}

	/** Positions that come or go change the portfolio; a new value of one does not. */
	public boolean isSignificant() {
		return type != EventType.s_MODIFY;
	}

	@Override
	public String toString() {
		return type + " " + position;
	}
}
