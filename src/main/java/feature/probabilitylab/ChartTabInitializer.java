package feature.probabilitylab;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;
import trader.common.factory.WindowRestorer;

/**
 * Opens a saved probability lab chart tab again at start-up, with a new chart content, if it is
 * to be restored.
 */
class ChartTabInitializer implements WindowRestorer {

	final ProbabilityChartFactory factory;

	ChartTabInitializer(ProbabilityChartFactory factory) {
		this.factory = factory;
	}

	@Override
	public void restore(WindowConfiguration configuration, SlotKey slot) {
		if (configuration.shouldRestore()) {
			factory.openChartTab(new ProbabilityLabChartPresenter(new ProbabilityLabChartContent()).host());
		}
	}
}
