package feature.company.fundamentals.data.consensus;

/** The reported periods of a figure: the values that its estimates resolved to. */
public class SectionEntry {

	private final String name;
	private final EstimateValueList values = new EstimateValueList();

	public SectionEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EstimateValueList getValues() {
		return values;
	}
}
