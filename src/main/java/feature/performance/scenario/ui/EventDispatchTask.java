/*
 * Carries one scenario event and its data from PerformanceScenarioView.onEvent to
 * ChartUtils.runOnUiThread, where run applies it to the owning view's table.
 */
package feature.performance.scenario.ui;

import feature.performance.scenario.model.PerformanceScenarioData;
import feature.performance.scenario.model.PerformanceScenarioEvent;

class EventDispatchTask implements Runnable {
  final PerformanceScenarioView owner;
  final PerformanceScenarioEvent.Type type;
  final PerformanceScenarioData data;

  EventDispatchTask(PerformanceScenarioView owner, PerformanceScenarioEvent.Type type, PerformanceScenarioData data) {
    this.owner = owner;
    this.type = type;
    this.data = data;
  }

  @Override
  public void run() {

    // Goes through the static accessor because the instance applyEvent is private.
    PerformanceScenarioView.applyEvent(owner, type, data);
  }
}
