package feature.spreadscanner;

import java.awt.Component;
import java.util.Date;

import feature.event.SourcedEvent;

/**
 * Asks the spread tools to scan a price move: of the given type and size, from the price at the
 * date, with the low and high factors of the move.
 */
public class SpreadScannerRequest extends SourcedEvent {

	private final SpreadScannerRequestField.MoveType m_moveType;
	private final double m_move;
	private final double m_price;
	private final Date m_date;
	private final double m_lowFactor;
	private final double m_highFactor;

	public SpreadScannerRequest(Component source, SpreadScannerRequestField.MoveType moveType, double move, double price,
			Date date, double lowFactor, double highFactor) {
		super(source);
		m_moveType = moveType;
		m_move = move;
		m_price = price;
		m_date = date;
		m_lowFactor = lowFactor;
		m_highFactor = highFactor;
	}

	/** The size of the move. */
	public double getMove() {
		return m_move;
	}

	/** The price the move starts from. */
	public double getPrice() {
		return m_price;
	}

	@Override
	public String toString() {
		return "SpreadScannerRequest " + m_moveType + " " + m_move + " from " + m_price + " at " + m_date + " [" + m_lowFactor
				+ ", " + m_highFactor + "]";
	}
}
