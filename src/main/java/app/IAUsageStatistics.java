package app;

import java.util.EnumMap;
import java.util.Map;

/**
 * How often the risk features were used in a session: counted as they are used and reported to
 * the server in batches by the UsageReporter.
 */
public class IAUsageStatistics {

	/** The features whose use is counted. */
	public enum IaFeature {
		AddPortfolio, ClearPortfolio, ManualEditBeta, ManualEditIndustry, OpenMultiAccountPortfolio, OpenMyPortfolio, ReloadPortfolio, RiskNav,
		SaveAsWhatif, SaveWhatif, SubtractPortfolio, WhatIfPortfolio
	}

	private final Map<IaFeature, Integer> counts = new EnumMap<IaFeature, Integer>(IaFeature.class);
	private final UsageReporter reporter = new UsageReporter(this);

	public void record(IaFeature feature) {
		synchronized (this) {
			Integer count = counts.get(feature);
			counts.put(feature, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
		}
		reporter.schedule();
	}

	/** The counts since the last report; they start again from zero. */
	synchronized Map<IaFeature, Integer> drain() {
		Map<IaFeature, Integer> report = new EnumMap<IaFeature, Integer>(counts);
		counts.clear();
		return report;
	}

	void shutdown() {
		reporter.shutdown();
	}
}
