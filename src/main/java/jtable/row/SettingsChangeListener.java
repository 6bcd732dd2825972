package jtable.row;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A change of the user settings: the applier brings the rows' features up to date.
 */
final class SettingsChangeListener implements PropertyChangeListener {
   private final ColumnSettingsApplier applier;

   SettingsChangeListener(ColumnSettingsApplier applier) {
      this.applier = applier;
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt) {
      applier.refresh();
   }
}
