package feature.company.fundamentals.data.consensus;

/** A cell of the summary table: a figure (the mean rating, a count of ratings) over its periods. */
public class SummaryCell {

	private final String name;
	private final StatValueList values = new StatValueList();

	public SummaryCell(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public StatValueList getValues() {
		return values;
	}
}
