/*
 * Looks up one period's statistic rows by fixed names: each getter hands its name to find, which
 * scans the list set by the constructor or by setStats.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.StatRow;
import feature.company.fundamentals.data.consensus.StatRowList;

/** The statistics of one period's estimates, by their names; a statistic it lacks is null. */
class PeriodBuckets {

	private StatRowList stats;

	PeriodBuckets(StatRowList stats) {
		this.stats = stats;
	}

	void setStats(StatRowList stats) {
		this.stats = stats;
	}

	StatRow getCountRow() {
		return find("NumOfEst");
	}

	StatRow getHighRow() {
		return find("High");
	}

	StatRow getLowRow() {
		return find("Low");
	}

	StatRow getMeanRow() {
		return find("Mean");
	}

	StatRow getMedianRow() {
		return find("Median");
	}

	StatRow getStdDevRow() {
		return find("StdDev");
	}

	private StatRow find(String name) {
		// A null or empty list, or a list with no row of that name, gives null; equals makes the
		// match exact and case-sensitive, and the first matching row wins.
		for (int i = 0; stats != null && i < stats.size(); i++) {
			if (name.equals(stats.get(i).getName())) {
				return stats.get(i);
			}
		}
		return null;
	}
}
