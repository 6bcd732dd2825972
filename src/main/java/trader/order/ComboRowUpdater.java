/*
 * Runnable that applies a combo's current values to the orders tab's row through the combo editor,
 * at column 0. When the order table already has that same row selected, it also selects column 0
 * there. If the tab manager gives a negative row, nothing is applied and only a warning is logged.
 */
package trader.order;

import jclient.ComboValues;
import jclient.OrdersTab;

import jcomb.Combo;

import jtable.basic.CellPosition;

import jutils.ChartUtils;

import trader.tab.OrderTable;
import trader.tab.TabIds;

/**
 * Helper for updating the combo row state on the orders table.
 */
class ComboRowUpdater implements Runnable {
    final Combo combo;
    final OrderSession context;
    
    ComboRowUpdater(OrderSession context, Combo combo) {
        this.context = context;
        this.combo = combo;
    }
    
    @Override
    public void run() {
        OrdersTab ordersTab = OrderSession.getApp().getTabManager().getTab(TabIds.ORDERS);
        int row = OrderSession.getApp().getTabManager().getRowOf(ordersTab);
        // Only a negative row counts as invalid; row 0 is accepted and edited.
        if (row >= 0) {
            CellPosition pos = new CellPosition(row, 0);
            ComboValues values = this.combo.getValues();
            OrderSession.getApp().getComboModule().getComboEditor().applyCombo(this.combo, values, pos);
            OrderTable tableTab = OrderSession.getApp().getOrderTable();                    
            // Column selection follows only when the table's selected row is the row just edited;
            // any other selection is left alone.
            if (tableTab.getSelectedRow() == pos.row) {
                tableTab = OrderSession.getApp().getOrderTable();
                tableTab.selectColumn(pos.column);
            }
        } else {
            ChartUtils.logWarning("Failed on setting combo. no valid row");
        }                
    }
}
