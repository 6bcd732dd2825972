package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.model.ProbabilityModelData;

import jclient.AppContext;

import trader.common.tag.ChainTags;

/**
 * Presents a probability lab chart content in its tab: the lab's model, the panel that shows it,
 * and the handler that takes the contracts selected for the lab.
 */
class ProbabilityLabChartPresenter implements ProbabilityLabPresenter {

	private final LabHost host;
	private final ProbabilityLabModel model = new ProbabilityLabModel();
	private final SelectionHandler selectionHandler = new SelectionHandler(this);
	private final ProbabilityLabPanel panel;

	ProbabilityLabChartPresenter(ProbabilityLabChartContent content) {
		this.host = new LabHost(content, ChainTags.PROBABILITY_LAB.getText());
		host.bind(this);
		panel = new ProbabilityLabPanel(this);
		model.addListener(panel);
		panel.header().contractBox().addHierarchyListener(new OwnerHierarchyListener(host));
	}

	ProbabilityLabHost host() {
		return host;
	}

	ProbabilityLabModel model() {
		return model;
	}

	ProbabilityLabPanel panel() {
		return panel;
	}

	@Override
	public ProbabilityModelData getData() {
		return model;
	}

	@Override
	public ProbabilityLabChartConfig getSettings() {
		return AppContext.getInstance().getConfiguration().getTraderSettings().getProbabilityLabChartConfig();
	}

	SelectionHandler selectionHandler() {
		return selectionHandler;
	}
}
