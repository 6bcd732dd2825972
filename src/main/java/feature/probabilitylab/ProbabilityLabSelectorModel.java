package feature.probabilitylab;

/**
 * The model of a probability lab selector, as the lab's events carry it.
 */
public interface ProbabilityLabSelectorModel {
}
