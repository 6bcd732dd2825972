package feature.volatilitylab.relativeTickers;

import jtable.basic.BaseTableHeader;

class TableHeader extends BaseTableHeader {
  final ComparisonTable table;
  
  TableHeader(ComparisonTable table) { this.table = table; updateUI(); }
  
  /**
   * The base constructors ask for the UI before the table and its view are set: the default UI
   * stands in until the table calls again once its view is there.
   */
  @Override
  public void updateUI() {
    if (this.table == null || this.table.view == null) {
      super.updateUI();
      return;
    }
    setUI(new RelativeTickersView.TableHeaderUI(this.table.view, null));
  }
}
