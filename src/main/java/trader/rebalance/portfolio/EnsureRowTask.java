/*
 * Runs on demand to make sure a row named rowName is present. If it exists, the row is only
 * repainted. If it is absent, a new CalcRow is inserted at the top of the model.
 */
package trader.rebalance.portfolio;

import jclient.TableRow;

class EnsureRowTask implements Runnable {

  final RebalanceModel model;
  final String rowName;

  EnsureRowTask(final RebalanceModel model, final String rowName) {
    this.model = model;
    this.rowName = rowName;
  }

  @Override
  public void run() {
    TableRow row = model.findRow(new RowSelectionHub(rowName));
    if (row == null) {
      // Index 0 puts the new row first, ahead of any rows already present.
      model.insertRow(new CalcRow(model), 0);
    } else {
      row.fireRowUpdated();
    }
  }
}
