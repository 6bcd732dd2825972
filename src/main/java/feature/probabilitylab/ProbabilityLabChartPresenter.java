package feature.probabilitylab;

import trader.common.tag.ChainTags;

/**
 * Presents a probability lab chart content in its tab.
 */
class ProbabilityLabChartPresenter {

	private final LabHost host;

	ProbabilityLabChartPresenter(ProbabilityLabChartContent content) {
		this.host = new LabHost(content, ChainTags.PROBABILITY_LAB.getText());
	}

	ProbabilityLabHost host() {
		return host;
	}
}
