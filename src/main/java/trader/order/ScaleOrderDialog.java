package trader.order;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import ji18n.Language;

import jfix.Side;

import jutils.ChartUtils;
import jutils.UiColors;

/**
 * The window of a scale order: its entry order and the profit-taking order that follows it, with
 * their summary at the top. Either order may be missing.
 */
public class ScaleOrderDialog extends JDialog {

    private final Order entryOrder;
    private final Order profitOrder;
    private final boolean compact;
    private final OrderSummaryPanel summary;

    ScaleOrderDialog(Window owner, Order entryOrder, Order profitOrder, boolean compact) {
        super(owner, Language.get("Scale_Order"));
        this.entryOrder = entryOrder;
        this.profitOrder = profitOrder;
        this.compact = compact;
        this.summary = new OrderSummaryPanel(this);
        getContentPane().add(summary, BorderLayout.NORTH);
        pack();
    }

    /**
     * Opens the summary of the order placed last, with the order attached to it (its profit taker)
     * when there is one. Nothing opens while no order was placed.
     */
    public static void openLatest() {
        Order entry = null;
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            if (order.getParentId() == 0) {
                entry = order;
            }
        }
        if (entry == null) {
            return;
        }
        Order profit = null;
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            if (order.getParentId() != 0 && order.getParentId() == entry.getOrderId()) {
                profit = order;
            }
        }
        new ScaleOrderDialog(AppContext.getMainFrame(), entry, profit, false).setVisible(true);
    }

    static Order getEntryOrder(ScaleOrderDialog dialog) {
        return dialog.entryOrder;
    }

    static Order getProfitOrder(ScaleOrderDialog dialog) {
        return dialog.profitOrder;
    }

    /** The contract the scale order trades, whose market rules format its prices and sizes. */
    static Article getOrderContext(ScaleOrderDialog dialog) {
        Order order = dialog.entryOrder != null ? dialog.entryOrder : dialog.profitOrder;
        return order == null ? Article.NONE : order.getArticle();
    }

    /** Whether the summary shows only the first component size. */
    static boolean isCompact(ScaleOrderDialog dialog) {
        return dialog.compact;
    }

    static Color getBuyColor() {
        return UiColors.BUY_COLOR;
    }

    static Color getSellColor() {
        return UiColors.SELL_COLOR;
    }

    static String getRestoreLabel() {
        return Language.get("Restore");
    }

    static String getFilledLabel() {
        return Language.get("Filled");
    }

    /**
     * Writes the scale order's orders to a text file that the user picks, one line an order:
     * role, side, quantity, contract, limit price and status.
     */
    void exportOrders() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileWriter(chooser.getSelectedFile()));
            writeOrder(out, "Entry", entryOrder);
            writeOrder(out, "Profit", profitOrder);
        } catch (IOException e) {
            ChartUtils.logException(e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private static void writeOrder(PrintWriter out, String role, Order order) {
        if (order == null) {
            return;
        }
        out.println(role + "," + Side.toDisplayString(order.getSide()) + ","
            + order.getAttributes().getQuantity() + "," + order.getContract().getDescription() + ","
            + order.getLimitPriceText() + "," + order.getState().describe(order));
    }
}
