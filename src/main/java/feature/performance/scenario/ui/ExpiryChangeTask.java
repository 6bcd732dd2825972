/*
 * Writes a chosen expiry into the scenario model and then announces it on the EventBus, so
 * subscribers see the model already updated.
 */
package feature.performance.scenario.ui;

import feature.event.EventBus;
import feature.performance.ExpiryChangedEvent;

class ExpiryChangeTask implements Runnable {
  final ExpiryChangeListener owner;
  final ExpiryItem item;

  ExpiryChangeTask(ExpiryChangeListener owner, ExpiryItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void run() {

    PerformanceScenarioPanel.getScenario(owner.owner).getModel().setExpiry(item.getExpiry());
    EventBus.post(new ExpiryChangedEvent(owner.owner, item.getExpiry()));
  }
}
