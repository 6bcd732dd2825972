/*
 * Reacts to a new choice in the panel's expiry combo by comparing it with the expiry held in the
 * scenario model, and schedules an ExpiryChangeTask only when the day differs.
 */
package feature.performance.scenario.ui;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.scenario.model.ScenarioState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.ChartUtils;

class ExpiryChangeListener implements ActionListener {
  final PerformanceScenarioPanel owner;

  ExpiryChangeListener(PerformanceScenarioPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {

    ExpiryItem item = (ExpiryItem)PerformanceScenarioPanel.getExpiryCombo(owner).getSelectedItem();
    Expiry oldExpiry = ((ScenarioState)PerformanceScenarioPanel.getScenario(owner).getModel().getData()).getExpiry();
    // With no selection or no model expiry nothing is scheduled, and comparing by day means
    // re-selecting the current expiry posts no event.
    if(item != null && oldExpiry != null && !item.getExpiry().sameDay(oldExpiry)) {
      ChartUtils.runLater(new ExpiryChangeTask(this, item));
    }
  }
}
