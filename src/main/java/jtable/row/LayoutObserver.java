package jtable.row;

import java.util.Observable;
import java.util.Observer;

/**
 * A change of the owner's layout (its columns came or went): the applier brings the rows'
 * features up to date.
 */
@SuppressWarnings("deprecation")
final class LayoutObserver implements Observer {
   private final ColumnSettingsApplier applier;

   LayoutObserver(ColumnSettingsApplier applier) {
      this.applier = applier;
   }

   @Override
   public void update(Observable o, Object arg) {
      applier.refresh();
   }
}
