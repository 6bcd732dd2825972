/*
 * Handles a new choice in the scenario-type combo by writing it into the presenter's model and
 * posting a ScenarioTypeChangedEvent that carries the panel and the previous type.
 */
package feature.performance.scenario.ui;

import feature.event.EventBus;
import feature.performance.ScenarioTypeChangedEvent;
import feature.performance.scenario.PerformanceScenarioType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeSelectionListener implements ActionListener {
  final PerformanceScenarioPanel owner;

  TypeSelectionListener(PerformanceScenarioPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {

    // Read before setScenarioType, so the event reports the type that is being replaced.
    PerformanceScenarioType oldType = PerformanceScenarioPanel.getScenario(owner).getModel().getData().getScenarioType();
    PerformanceScenarioPanel.getScenario(owner).getModel().setScenarioType((PerformanceScenarioType)PerformanceScenarioPanel.getTypeCombo(owner).getSelectedItem());
    EventBus.post(new ScenarioTypeChangedEvent(owner, oldType));
  }
}
