package feature.performance.scenario.model;

import feature.performance.scenario.PerformanceScenarioType;

import jclient.Article;

public interface PerformanceScenarioData {
    /**
     * The contract
     */
    Article getContract();

    /**
     * The number of scan points
     */
    int getPointCount();

    /**
     * The type whose percentages define the label points.
     */
    PerformanceScenarioType getScenarioType();

    /**
     * The labels for each data type
     */
    PerformanceScenarioLabels getLabelProvider();
}
