package feature.greekportfolio;

/**
 * A row of the greek portfolio: a position, the total of an underlying, or the total of all.
 */
public class PortfolioRow {
	/** What a row of the greek portfolio stands for. */
	public enum RowType {
		POSITION, UNDERLYING, TOTAL
	}
}
