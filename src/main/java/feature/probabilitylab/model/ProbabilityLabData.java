package feature.probabilitylab.model;

/**
 * The data of a probability lab, as the lab's events carry it.
 */
public interface ProbabilityLabData {
}
