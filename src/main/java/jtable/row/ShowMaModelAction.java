package jtable.row;

import jclient.RowAction;
import jclient.TableRow;

/**
 * Turns on the moving-average model; refresh() uses HIDE_MA_MODEL as its off action.
 */
final class ShowMaModelAction implements RowAction {
   @Override
   public void applyTo(TableRow row) {
      row.enableMaModel();
   }
}
