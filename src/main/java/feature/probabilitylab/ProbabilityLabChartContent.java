package feature.probabilitylab;

import belvalio.AbstractContent;

/**
 * The saved content of a probability lab chart tab.
 */
public class ProbabilityLabChartContent extends AbstractContent {
}
