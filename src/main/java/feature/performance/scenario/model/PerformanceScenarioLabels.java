package feature.performance.scenario.model;

/**
 * Implemented by PerformanceScenarioValues, which returns null for a data type that has no
 * formatted labels.
 */
public interface PerformanceScenarioLabels {

    /**
     * The formatted labels for the given data type
     */
    String[] getLabels(PerformanceDataType type);
}
