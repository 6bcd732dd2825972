/*
 * Layout table that keeps a link to its view and installs a TableHeader; that header can only
 * build its custom UI once the view is set.
 */
package feature.volatilitylab.relativeTickers;

import jtable.basic.BaseTableHeader;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

class ComparisonTable extends LayoutTable {
  final RelativeTickersView view;
  
  ComparisonTable(RelativeTickersView view, LayoutTableModel tableModel) {
    super(tableModel);
    this.view = view;
    // Runs again after view is stored; during super(tableModel) the header saw a null view and
    // fell back to the default UI.
    getTableHeader().updateUI();
  }
  
  @Override
  protected BaseTableHeader createTableHeader() { return new TableHeader(this); }
}
