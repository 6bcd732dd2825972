package jtable.row;

import trader.configuration.ConfigurationListener;

/**
 * A change of the display settings: the applier brings the rows' features up to date.
 */
final class DisplaySettingsListener implements ConfigurationListener {
   private final ColumnSettingsApplier applier;

   DisplaySettingsListener(ColumnSettingsApplier applier) {
      this.applier = applier;
   }

   @Override
   public void onConfigChanged() {
      applier.refresh();
   }
}
