/*
 * Settings change listener that sends every settings change to the portfolio table's configuration
 * change handling.
 */
package feature.activitymonitor.ui;

import belvalio.event.SettingsChangeListener;

class SettingsListener implements SettingsChangeListener {
   final ActivityMonitorPortfolioTable owner;

   SettingsListener(ActivityMonitorPortfolioTable owner) {
      this.owner = owner;
   }

   @Override
   public void onSettingsChanged() {
      this.owner.onConfigChanged();
   }
}
