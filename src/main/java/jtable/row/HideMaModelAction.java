package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns off the moving-average model.
 */
final class HideMaModelAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.disableMaModel();
   }
}
