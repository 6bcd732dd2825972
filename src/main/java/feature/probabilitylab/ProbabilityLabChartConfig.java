package feature.probabilitylab;

import feature.probabilitylab.positions.GroupBy;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the probability lab chart, kept under the name "Probability Lab Chart".
 */
public class ProbabilityLabChartConfig extends TraderConfig {

	public ProbabilityLabChartConfig() {
		super(ConfigSource.DEFAULT);
	}

	/** How the lab's positions sidecar groups the positions. */
	private GroupBy groupBy = GroupBy.Ungrouped;

	public GroupBy getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(GroupBy groupBy) {
		this.groupBy = groupBy;
	}

	@Override
	public String getName() {
		return "Probability Lab Chart";
	}
}
