/*
 * Supplies the scenario UI pieces: a PerformanceScenarioPanel around a presenter and a
 * PerformanceScenarioModelImpl around a content object. The implicit no-argument constructor is
 * what PerformanceFeature's newInstance call needs.
 */
package feature.performance;

import feature.performance.scenario.model.PerformanceScenarioContent;
import feature.performance.scenario.model.PerformanceScenarioModel;
import feature.performance.scenario.model.PerformanceScenarioModelImpl;
import feature.performance.scenario.model.PerformanceScenarioPresenter;
import feature.performance.scenario.ui.PerformanceScenarioPanel;

import javax.swing.JPanel;

/**
 * Loaded by name from {@link PerformanceFeature}
 */
public class s implements PerformanceScenarioFactory {

    @Override
    public JPanel createPanel(PerformanceScenarioPresenter presenter) {
        // A new panel on each call, bound to the given presenter.
        return new PerformanceScenarioPanel(presenter);
    }

    @Override
    public PerformanceScenarioModel createScenarioModel(PerformanceScenarioContent content) {
        // Each call builds a new PerformanceScenarioModelImpl; nothing is cached.
        return new PerformanceScenarioModelImpl(content);
    }
}
