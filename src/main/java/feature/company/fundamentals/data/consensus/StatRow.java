package feature.company.fundamentals.data.consensus;

/** One statistic of the estimates (NumOfEst, High, Low, Mean, Median, StdDev) over its periods. */
public class StatRow {

	private final String name;
	private final StatValueList values = new StatValueList();

	public StatRow(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public StatValueList getValues() {
		return values;
	}
}
