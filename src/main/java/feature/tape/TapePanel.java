package feature.tape;

import java.awt.BorderLayout;
import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import belvalio.UpgradeHistory;

import feature.tape.navigation.NavigationChange;
import feature.ui.popup.PopupPanel;

import jclient.AppContext;
import jclient.Article;
import jclient.record.TapeDataSource;

import jhmds.settings.ColumnDescription;
import jhmds.settings.TapeColumnIds;

import veldaren.wintab.WintabFlags;

/**
 * The panel of a time and sales tape: the trades of its model, newest first, in the model's
 * columns, a status line, and the hints that pop up over it (no data yet, the columns), each
 * once.
 */
public class TapePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final TimeSalesTapeModel model;
    private final TradesModel trades = new TradesModel();
    private final JTable table;
    private final JLabel status = new JLabel(" ");
    private PopupPanel activePopup;

    /** The trades of the model in its columns; the first row is the newest trade. */
    private class TradesModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        public int getRowCount() {
            return model.getDataProvider().getTradeCount();
        }

        public int getColumnCount() {
            return model.getColumns().size();
        }

        @Override
        public String getColumnName(int column) {
            return model.getColumns().get(column).getTitle();
        }

        public Object getValueAt(int row, int column) {
            TapeDataSource data = model.getDataProvider();
            int index = data.getTradeCount() - 1 - row;
            ColumnDescription c = model.getColumns().get(column);
            if (c == TapeColumnIds.TIME) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                format.setTimeZone(model.getTimeZone());
                return format.format(new Date(data.getTime(index)));
            } else if (c == TapeColumnIds.PRICE) {
                return String.format("%.2f", Double.valueOf(data.getPrice(index)));
            } else if (c == TapeColumnIds.SIZE) {
                return Double.isNaN(data.getSize(index)) ? "" : String.format("%.0f", Double.valueOf(data.getSize(index)));
            } else if (c == TapeColumnIds.EXCHANGE) {
                return model.getActiveContract().getExchange();
            }
            return "";
        }
    }

    public TapePanel(TimeSalesTapeModel model) {
        super(new BorderLayout());
        this.model = model;
        table = new JTable(trades);
        table.setEnabled(false);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    public TimeSalesTapeModel getModel() {
        return model;
    }

    public JTable getTable() {
        return table;
    }

    JLabel getStatus() {
        return status;
    }

    /** The hint shown now, or null. */
    static PopupPanel getActivePopup(TapePanel popup) {
        return popup.activePopup;
    }

    static void setActivePopup(TapePanel popup, PopupPanel panel) {
        popup.activePopup = panel;
    }

    /** The panel of the tape's table: the popup itself. */
    static TapePanel getTablePanel(TapePanel popup) {
        return popup;
    }

    /**
     * The model changed: the table shows its trades again; once a contract is shown, the status
     * says which (and counts its trades while no other message stands there), and a tape that has
     * no trade yet gets its no-data hint, the first time.
     */
    static void handleModelEvent(TapePanel popup, WintabFlags event) {
        TapeEvent.Type type = event instanceof TapeEvent ? ((TapeEvent) event).getType() : null;
        if (type == TapeEvent.Type.CONFIGURATION || type == TapeEvent.Type.COLUMN_MODE) {
            popup.trades.fireTableStructureChanged();
            if (!history().isColumnHintShown()) {
                new TapeColumnHintTask(popup, history()).run();
            }
            return;
        }
        popup.trades.fireTableDataChanged();
        Article contract = popup.model.getActiveContract();
        if (type == TapeEvent.Type.RENDERED_CONTRACT) {
            popup.status.setText(Article.isEmpty(contract) ? " " : contract.getDescription() + ": waiting for trades");
            if (popup.model.getDataProvider().getTradeCount() == 0 && !history().isNoDataHintShown()) {
                new TapeNoDataPopupTask(popup).run();
            }
        } else if (type == TapeEvent.Type.OBSERVING_STATUS && !Article.isEmpty(contract) && popup.status.getText().startsWith(contract.getDescription())) {
            popup.status.setText(contract.getDescription() + ": " + popup.model.getDataProvider().getTradeCount() + " trades");
        }
    }

    /** The navigation changed: the status says so. */
    static void handleNavigationEvent(TapePanel popup, NavigationChange state) {
        popup.status.setText(String.valueOf(state.getType()).toLowerCase().replace('_', ' '));
    }

    static void onColumnHintHidden(TapePanel popup) {
        history().setColumnHintShown(true);
    }

    static void onNoDataHintHidden(TapePanel popup) {
        history().setNoDataHintShown(true);
    }

    /**
     * Shows the text as a hint over the container at the location, with a closer when asked;
     * the margins are the space around the text (vertical and horizontal).
     */
    static void showHint(TapePanel popup, JTextArea text, RootPaneContainer container, Point location, boolean closer, int vertical,
            int horizontal) {
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setBorder(BorderFactory.createEmptyBorder(vertical, horizontal, vertical, horizontal));
        PopupPanel panel = new PopupPanel(container, popup, text, location, false, SwingConstants.SOUTH, PopupPanel.DEFAULT_DELAY, closer);
        popup.activePopup = panel;
        panel.showPopup();
    }

    private static UpgradeHistory history() {
        return AppContext.getInstance().getConfiguration().getUpgradeHistory();
    }
}
