package feature.company.fundamentals.data.consensus;

/** A row of the summary table: its label (may be empty) and its cells. */
public class SummaryRow {

	private final String label;
	private final SummaryCellList cells = new SummaryCellList();

	public SummaryRow(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public SummaryCellList getCells() {
		return cells;
	}
}
