package feature.probabilitylab;

import belvalio.AbstractContent;

/**
 * The saved content of a probability lab selector tab.
 */
public class ProbabilityLabSelectorContent extends AbstractContent {
}
