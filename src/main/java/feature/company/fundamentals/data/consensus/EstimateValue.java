package feature.company.fundamentals.data.consensus;

/**
 * The estimates of one period: its type (A a fiscal year, Q a quarter), the calendar year and
 * month it ends in, its fiscal year and quarter, their statistics, and what it resolved to.
 */
public class EstimateValue {

	private final String periodType;
	private final String year;
	private final String month;
	private final String fiscalYear;
	private final String fiscalQuarter;
	private final StatRowList stats = new StatRowList();
	private ResolvedEstimate resolvedEstimate;

	public EstimateValue(String periodType, String year, String month, String fiscalYear, String fiscalQuarter) {
		this.periodType = periodType;
		this.year = year;
		this.month = month;
		this.fiscalYear = fiscalYear;
		this.fiscalQuarter = fiscalQuarter;
	}

	public String getPeriodType() {
		return periodType;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getFiscalYear() {
		return fiscalYear;
	}

	public String getFiscalQuarter() {
		return fiscalQuarter;
	}

	public StatRowList getStats() {
		return stats;
	}

	/** The reported value of the period, or null while it is not reported. */
	public ResolvedEstimate getResolvedEstimate() {
		return resolvedEstimate;
	}

	public void setResolvedEstimate(ResolvedEstimate resolvedEstimate) {
		this.resolvedEstimate = resolvedEstimate;
	}
}
