package feature.company.fundamentals.data.consensus;

/** A statistic of the analysts' estimates over a period: CURR now, 1WA a week's average, 2MA two months', ... */
public class StatValue {

	private final String period;
	private final double value;

	public StatValue(String period, double value) {
		this.period = period;
		this.value = value;
	}

	public String getPeriod() {
		return period;
	}

	public double getValue() {
		return value;
	}
}
