/*
 * Factory for performance scenarios: it builds the Swing panel for a presenter and the model for a
 * given scenario content.
 */
package feature.performance;

import feature.performance.scenario.model.PerformanceScenarioContent;
import feature.performance.scenario.model.PerformanceScenarioModel;
import feature.performance.scenario.model.PerformanceScenarioPresenter;

import javax.swing.JPanel;

public interface PerformanceScenarioFactory {

    JPanel createPanel(PerformanceScenarioPresenter presenter);

    PerformanceScenarioModel createScenarioModel(PerformanceScenarioContent scenario);
}
