package feature.activitymonitor.ui;

import java.awt.event.MouseListener;

import javax.swing.JScrollPane;

import veldaren.plaf.PanelContainer;

import obtator.trader.common.Disposable;

/**
 * Takes the orders table's mouse listener off the panel and the scroll pane it was added to,
 * when the table is destroyed.
 */
class MouseListenerRemover implements Disposable {

    private final OrdersActivityTable table;
    private final PanelContainer panel;
    private final JScrollPane scrollPane;

    MouseListenerRemover(OrdersActivityTable table, PanelContainer panel, JScrollPane scrollPane) {
        this.table = table;
        this.panel = panel;
        this.scrollPane = scrollPane;
    }

    @Override
    public void destroy() {
        MouseListener listener = OrdersActivityTable.getMouseListener(table);
        if (panel != null) {
            panel.innerComponent().removeMouseListener(listener);
        }
        if (scrollPane != null) {
            scrollPane.removeMouseListener(listener);
        }
    }
}
