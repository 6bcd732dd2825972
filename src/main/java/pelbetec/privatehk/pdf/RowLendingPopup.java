/*
 * Extends AvailableForLendingCalc, holds the RowData it was built for, and on dispose only
 * unregisters its listener.
 */
package pelbetec.privatehk.pdf;

import jcolumn.RowData;
import jtable.row.AvailableForLendingCalc;
import jtable.row.RowSelectionHub;

class RowLendingPopup extends AvailableForLendingCalc {
  final RowData rowData;

  RowLendingPopup(RowData rowData, RowSelectionHub hub) {
    super(hub);
    this.rowData = rowData;
  }
  @Override
  public void dispose() {
    unregisterListener();
  }
}
