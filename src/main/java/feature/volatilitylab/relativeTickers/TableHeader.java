package feature.volatilitylab.relativeTickers;

import jtable.basic.BaseTableHeader;

class TableHeader extends BaseTableHeader {
  final RelativeTickersView$1 table;
  
  TableHeader(RelativeTickersView$1 table) { this.table = table; }
  
  @Override
  public void updateUI() { setUI(new RelativeTickersView$TableHeaderUI(this.table.view, null)); }
}
