/*
 * Listens to the presenter's model and, for scenario, expiry or scan events, has the panel rebuild
 * its expiry combo from the model's current ScenarioState. All other callbacks are ignored.
 */
package feature.performance.scenario.ui;

import feature.performance.scenario.model.PerformanceScenarioEvent;
import feature.performance.scenario.model.ScenarioState;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class WintabEventListener implements WintabCallback {
  final PerformanceScenarioPanel owner;

  WintabEventListener(PerformanceScenarioPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onStateChanged(final WintabFlags flags) {

    // Callbacks whose flags are not a PerformanceScenarioEvent carry no event type and are
    // skipped.
    if(flags instanceof PerformanceScenarioEvent) {
      PerformanceScenarioEvent evt = (PerformanceScenarioEvent)flags;
      switch(evt.getType()) {
        case SCENARIO:
        case EXPIRIES:
        case SCAN:
          PerformanceScenarioPanel.updateExpiries(owner, (ScenarioState)PerformanceScenarioPanel.getScenario(owner).getModel().getData());
          break;
        default:
          break;
      }
    }
  }
}
