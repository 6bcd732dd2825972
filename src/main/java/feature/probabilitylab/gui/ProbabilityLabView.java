package feature.probabilitylab.gui;

/**
 * The view of a probability lab, as the lab's events carry it.
 */
public interface ProbabilityLabView {
}
