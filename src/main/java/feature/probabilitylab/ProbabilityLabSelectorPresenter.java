package feature.probabilitylab;

import trader.common.tag.ChainTags;

/**
 * Presents a probability lab selector content in its tab.
 */
class ProbabilityLabSelectorPresenter {

	private final LabHost host;

	ProbabilityLabSelectorPresenter(ProbabilityLabSelectorContent content) {
		this.host = new LabHost(content, ChainTags.PROBABILITY_LAB.getText());
	}

	ProbabilityLabHost host() {
		return host;
	}
}
