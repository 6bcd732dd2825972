package feature.company.fundamentals.data.consensus;

/** An estimated figure (EPS, revenue, ...) in its unit (M money, P percent), period by period. */
public class EstimateRow {

	private final String name;
	private final String unit;
	private final EstimateValueList values = new EstimateValueList();

	public EstimateRow(String name, String unit) {
		this.name = name;
		this.unit = unit;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public EstimateValueList getValues() {
		return values;
	}
}
