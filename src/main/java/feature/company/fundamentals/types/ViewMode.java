package feature.company.fundamentals.types;

/**
 * How the consensus is shown: CONSENSUS_VIEW is the setting's key, the others its values (every
 * statistic of the current period, the means over time, the summary of the ratings).
 */
public enum ViewMode {
	CONSENSUS_VIEW,
	SPREADSHEET,
	MEANS,
	SUMMARY
}
