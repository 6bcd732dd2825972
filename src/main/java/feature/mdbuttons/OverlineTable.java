package feature.mdbuttons;

import jtable.basic.RowHeaderTable;
import jtable.basic.TableDataModel;
import jtable.jtsrow.JtsRow;
import jtable.jtsrow.Row;
import jtable.overline.OverlineDataType;

/**
 * A table whose rows show the market data button above them while its pane accepts them.
 */
class OverlineTable
{
  final MarketDataPane pane;
  private final RowHeaderTable table;

  OverlineTable(RowHeaderTable table, MarketDataPane pane)
  {
    this.table = table;
    this.pane = pane;
    table.addOverline(OverlineDataType.MARKET_DATA);
  }

  TableDataModel<?> getTable()
  {
    return table.getTableModel();
  }

  /** Shows or hides the market data overline of the row. */
  void updateRowState(Row row, boolean enabled)
  {
    if (row instanceof JtsRow)
    {
      table.setOverline((JtsRow) row, OverlineDataType.MARKET_DATA, enabled);
    }
  }

  void refresh()
  {
    table.repaint();
  }
}
