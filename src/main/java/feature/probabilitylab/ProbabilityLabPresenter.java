package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityModelData;

/**
 * The lab as its positions view sees it: the data of its chart and its settings.
 */
public interface ProbabilityLabPresenter
{
	/** The lab's distributions and profit and loss; null before the lab computed any. */
	ProbabilityModelData getData();

	ProbabilityLabChartConfig getSettings();
}
