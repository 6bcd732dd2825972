package analytics;

/**
 * Marks what shows deltas: the model delta of a combo, the published delta of an option.
 */
public interface DeltaProvider {
}
