package feature.company.fundamentals.data.consensus;

/** A figure the analysts estimate without a period (a price target, say), with its statistics. */
public class SummaryEntry {

	private final String name;
	private final String unit;
	private final StatRowList stats = new StatRowList();

	public SummaryEntry(String name, String unit) {
		this.name = name;
		this.unit = unit;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public StatRowList getStats() {
		return stats;
	}
}
