package feature.company.fundamentals.data.consensus;

/** The value that a period's estimate resolved to once the company reported it. */
public class ResolvedEstimate {

	private final double value;

	public ResolvedEstimate(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
