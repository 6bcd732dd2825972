package feature.company.fundamentals.data.consensus;

/** The summary of the analysts' ratings: its table. */
public class SummaryData {

	private final SummaryTable table = new SummaryTable();

	public SummaryTable getTable() {
		return table;
	}
}
