package jclient;

import java.awt.GridLayout;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import ji18n.messages.UserMessage;

import jutils.ChartUtils;
import jutils.thread.TaskExecutor;

import trader.permticket.PersistentOrderTicketManager;
import trader.tab.TabPlacement;

/**
 * Acts on the orders selected in a page of orders: opens them for modification, splits one, and
 * submits orders once the user answered.
 */
public class OrderController {
    private final TradingPage page;
    private JTable table;

    OrderController(TradingPage page) {
        this.page = page;
    }

    /** The table that shows the page; its selected rows are the orders acted on. */
    void setTable(JTable table) {
        this.table = table;
    }

    List<Order> getSelectedOrders() {
        List<Order> orders = new ArrayList<Order>();
        if (table != null) {
            for (int viewRow : table.getSelectedRows()) {
                Order order = page.getOrderAt(table.convertRowIndexToModel(viewRow));
                if (order != null) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    TableRow[] getSelectedRows() {
        return table instanceof CustomTable ? ((CustomTable) table).getSelectedRowObjects() : new TableRow[0];
    }

    /** Opens the order ticket of each selected order, all in one group of tabs. */
    public void onModifyMultipleOrders() {
        List<Order> orders = getSelectedOrders();
        if (orders.isEmpty()) {
            JOptionPane.showMessageDialog(table, "Select the orders to modify.", "Modify", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        TabPlacement placement = new TabPlacement();
        for (Order order : orders) {
            PersistentOrderTicketManager.getInstance().openFor(order, null, placement);
        }
    }

    /**
     * Splits the selected order into orders whose prices are spaced by a step: the user gives
     * the number of orders and the step, then confirms the value they come to.
     */
    public void onSplitOrder() {
        List<Order> orders = getSelectedOrders();
        if (orders.size() != 1) {
            JOptionPane.showMessageDialog(table, "Select one order to split.", "Split", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        OrderSplitter splitter = new OrderSplitter(orders.get(0));
        JTextField count = new JTextField(String.valueOf(splitter.getSplitCount()), 6);
        JTextField step = new JTextField(String.valueOf(splitter.getStep()), 6);
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Orders"));
        fields.add(count);
        fields.add(new JLabel("Price step"));
        fields.add(step);
        if (JOptionPane.showConfirmDialog(table, fields, "Split", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }
        try {
            splitter.setSplitCount(Integer.parseInt(count.getText().trim()));
            splitter.setStep(Double.parseDouble(step.getText().trim()));
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(table, "The number of orders and the step must be numbers.", "Split", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (splitter.getTotalValue() <= 0) {
            JOptionPane.showMessageDialog(table, "The number of orders and the step must be above 0.", "Split", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!splitter.isInRange()) {
            JOptionPane.showMessageDialog(table, "The split prices leave the price limits of the contract.", "Split", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String question = "Place " + splitter.getSplitCount() + " orders at an average price of "
                + NumberFormat.getInstance().format(splitter.getNetValue()) + ", "
                + NumberFormat.getInstance().format(splitter.getTotalValue()) + " in all?";
        if (JOptionPane.showConfirmDialog(table, question, "Split", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            splitter.splitOrder();
        }
    }

    /**
     * Submits the order that the user was asked about: on the executor once accepted; an order
     * the user turned down is only logged.
     */
    static void submit(OrderController owner, TaskExecutor executor, final Order order, long timestamp, boolean confirmed,
            UserMessage messages, boolean accepted) {
        if (!accepted) {
            ChartUtils.log("Order not sent: " + messages.getMessage());
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                AppContext.getInstance().getOrderRepo().placeOrder(order, order.getArticle());
            }
        });
    }
}
