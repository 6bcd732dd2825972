package app;

/**
 * What reading a portfolio gave: the positions read, or nothing when the text could not be parsed.
 */
public class ParsedPortfolio {

	private final PositionSet positions;

	/** Positions null mean the portfolio could not be parsed. */
	public ParsedPortfolio(PositionSet positions) {
		this.positions = positions;
	}

	public boolean isParsed() {
		return positions != null;
	}

	public PositionSet getPositions() {
		return positions;
	}
}
