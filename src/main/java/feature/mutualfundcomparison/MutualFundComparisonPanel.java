/*
 * Lets the user compare a mutual fund. The user types a symbol and presses Enter; the symbol is
 * upper-cased and looked up as a mutual fund, and the fund found goes to the model. The model's
 * state callback (onStateChanged) empties the table and shows the fund's name. When the model's
 * series arrives, onSeriesChanged fills the table with one row every STEP closes plus the last
 * close. Closing the frame destroys the model.
 */
package feature.mutualfundcomparison;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import jclient.AppContext;
import jclient.Article;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import jfix.SecType;

import jtable.layout.LayoutTableModel;
import jtable.layout.LayoutTableOptions;

import trader.common.data.ArticleCallback;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * A window that compares a mutual fund: the user types the fund's symbol, and the window shows
 * what the model's amount invested in it a year ago is worth now, and month by month on the way.
 */
public class MutualFundComparisonPanel extends JPanel implements ComparisonHost, WintabCallback {

    /** The closes between two rows of the table: about a month of trading days. */
    private static final int STEP = 21;

    /** A row of the table: the worth on a date. */
    static class PointRow extends TableRow {
        final String date;
        final double value;
        final double change;

        PointRow(String date, double value, double change) {
            this.date = date;
            this.value = value;
            this.change = change;
        }
    }

    private final ComparisonMessages messages = new ComparisonMessages();
    /**
     * The model gets this panel as its host, so its results come back through getMessages and
     * onSeriesChanged.
     */
    private final FundComparisonModel model = new FundComparisonModel(this);
    private final JTextField symbol = new JTextField(8);
    private final LayoutTableModel tableModel = new LayoutTableModel(createLayout(), LayoutTableOptions.DEFAULT, false);
    /**
     * Field initializers run in order, so tableModel must be declared above; otherwise the table
     * would be handed null.
     */
    private final MutualFundComparisonTable table = new MutualFundComparisonTable(this, tableModel);

    public MutualFundComparisonPanel() {
        super(new BorderLayout());
        JPanel top = new JPanel(new GridLayout(0, 1));
        top.add(symbol);
        for (MessageType type : MessageType.values()) {
            top.add(messages.labelOf(type));
        }
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Registering as the model's callback is what makes onStateChanged run when another fund
        // is chosen.
        model.addCallback(this);
        symbol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Locale.ROOT makes the upper-cased symbol the same whatever the default locale
                // is.
                lookUp(symbol.getText().trim().toUpperCase(java.util.Locale.ROOT));
            }
        });
    }

    /** Opens a comparison window, of the fund when it is one. */
    public static JFrame open(Article fund) {
        final MutualFundComparisonPanel panel = new MutualFundComparisonPanel();
        JFrame frame = new JFrame("Mutual Fund Comparison");
        frame.add(panel);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Disposing the frame fires windowClosed, which releases the model's subscriptions
                // along with the window.
                panel.model.destroy();
            }
        });
        frame.setSize(520, 400);
        frame.setLocationRelativeTo(AppContext.getMainFrame());
        frame.setVisible(true);
        // The fund is set after the frame is shown; with Article.NONE, onStateChanged only empties
        // the table.
        panel.model.setSelectedArticle(fund);
        return frame;
    }

    private static Layout createLayout() {
        Layout layout = new Layout("Mutual Fund Comparison");
        layout.getColumns().addColumn(new Column(1, 0) {
            @Override
            public Object getDisplayValue(TableRow row) {
                return ((PointRow) row).date;
            }
        });
        layout.getColumns().addColumn(new Column(2, 4108) {
            @Override
            public Object getDisplayValue(TableRow row) {
                return String.format("%,.2f", Double.valueOf(((PointRow) row).value));
            }
        });
        layout.getColumns().addColumn(new Column(3, 0) {
            @Override
            public Object getDisplayValue(TableRow row) {
                return String.format("%+.2f%%", Double.valueOf(((PointRow) row).change));
            }
        });
        // getColumn counts from 0 in the order the columns were added, not by the ids 1 to 3 given
        // above.
        layout.getColumn(0).setHeaderText("Date");
        layout.getColumn(1).setHeaderText("Worth");
        layout.getColumn(2).setHeaderText("Change");
        return layout;
    }

    /** Looks the fund up; the model compares it once it is found. */
    void lookUp(final String text) {
        messages.set(MessageType.TITLE, "Looking up " + text);
        AppContext.getInstance().getArticleLookup().requestArticle(text, SecType.MUTUAL_FUND, new ArticleCallback() {
            @Override
            public void onSuccess(Article fund) {
                model.setSelectedArticle(fund);
            }

            @Override
            public void onError(final String message) {
                model.setSelectedArticle(Article.NONE); // the previous fund's figures go, the title below stays
                AppContext.getInstance().runLater(new Runnable() {
                    public void run() {
                        messages.set(MessageType.TITLE, text + ": " + message);
                    }
                });
            }
        });
    }

    public ComparisonMessages getMessages() {
        return messages;
    }

    /** Another fund was chosen: its name is shown and the table is emptied until its result. */
    public void onStateChanged(WintabFlags flags) {
        Article fund = model.getSelectedArticle();
        tableModel.removeAllRows();
        tableModel.fireTableDataChanged();
        // For no fund the title is left as it is, so a lookup error written there stays visible.
        if (!Article.isNone(fund)) {
            messages.set(MessageType.TITLE, fund.getDescription() + ": requesting its history");
        }
    }

    /** Lists the worth month by month, and on the last close. */
    public void onSeriesChanged() {
        ComparisonSeries series = model.getSeriesOne().get();
        tableModel.removeAllRows();
        if (series != null) {
            messages.set(MessageType.TITLE, model.getSelectedArticle().getDescription());
            // For example, with 50 closes rows go at indices 0, 21 and 42, and then 49 because 49
            // % 21 is 7. With 43 closes the last index 42 is already a row, so it is not added
            // twice.
            for (int i = 0; i < series.size(); i += STEP) {
                addRow(series, i);
            }
            if ((series.size() - 1) % STEP != 0) {
                addRow(series, series.size() - 1);
            }
        }
        tableModel.fireTableDataChanged();
    }

    private void addRow(ComparisonSeries series, int index) {
        // The change is measured against the invested amount: a worth of 10,500 on 10,000 shows
        // +5.00%.
        tableModel.addRow(new PointRow(series.getDate(index), series.getValue(index), (series.getValue(index) / series.getAmount() - 1) * 100));
    }

    /**
     * Static accessor so the package's other classes can reach the panel's table model.
     */
    static LayoutTableModel getTableModel(final MutualFundComparisonPanel panel) {
        return panel.tableModel;
    }
}
