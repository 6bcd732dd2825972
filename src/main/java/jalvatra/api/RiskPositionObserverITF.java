package jalvatra.api;

/**
 * Observes the positions that the risk navigator analyses.
 */
public interface RiskPositionObserverITF {
}
