/*
 * Shows a spread builder's legs in a single-selection JTable and reports the selected leg's
 * contract to selection listeners. Its rows come from the ChainSelection it is built on, and each
 * cell's value is that row's LegRow. The renderer picks what a cell shows from the cell's model
 * column. When the options hide prices, the bid and ask columns leave the view only, so model
 * indexes stay fixed. Each settled selection change becomes a SelectionChangeEvent tagged with the
 * table's context and goes to every registered listener.
 */
package feature.spreadbuilder;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.MarketRecord;

import jutils.ChartUtils;

import pelbetec.selection.Context;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;

import trader.common.tag.ChainTags;
import trader.option.combo.ChainSelection;
import trader.option.combo.ChainStrategy;
import trader.option.combo.LegRow;

import feature.spreadbuilder.ui.LegTableOptions;

/**
 * The table of a spread builder's legs: side, ratio, contract, and the bid and ask of each leg.
 * The selected leg's contract is the selection it reports.
 */
class SpreadLegTable extends ChainStrategy implements SelectableTable {

    private static final String[] HEADERS = { "Side", "Ratio", "Contract", "Bid", "Ask" };

    /**
     * A copy-on-write list lets a listener add or remove listeners while the table is notifying
     * them, without a ConcurrentModificationException.
     */
    private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
    private final Context context;

    SpreadLegTable(ChainSelection selection, LegTableOptions settings, Context context) {
        super(selection);
        // A missing context becomes UNKNOWN, so getSource and the events never carry null.
        this.context = context == null ? Context.UNKNOWN : context;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setDefaultRenderer(Object.class, new LegRenderer());
        // The bound covers a model with fewer or more columns than HEADERS; columns past the last
        // header keep their own header.
        for (int i = 0; i < Math.min(getColumnModel().getColumnCount(), HEADERS.length); i++) {
            getColumnModel().getColumn(i).setHeaderValue(i == 0 ? ChainTags.SIDE.getText() : HEADERS[i]);
        }
        if (!settings.isPricesShown()) {
            // Removes from the last view column down to index 3, so each removal leaves the
            // indexes still to visit in place; with five columns, Ask (4) goes first, then Bid
            // (3).
            for (int i = getColumnModel().getColumnCount() - 1; i >= 3; i--) {
                removeColumn(getColumnModel().getColumn(i));
            }
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Events sent while the selection is still adjusting are skipped, so listeners see each
        // settled selection once. The null check covers a call made while the superclass
        // constructor runs, before this class's fields are set.
        if (e.getValueIsAdjusting() || listeners == null) {
            return;
        }
        SelectionChangeEvent event = getSelection();
        for (SelectionListener listener : listeners) {
            listener.selectionChanged(event);
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    /** The contract of the selected leg; an empty selection when no leg is selected. */
    public SelectionChangeEvent getSelection() {
        int row = getSelectedRow();
        // A row outside the model's rows, including -1 for no selection, gives an event with no
        // items.
        if (row < 0 || row >= getModel().getRowCount()) {
            return new SelectionChangeEvent(null, context, null);
        }
        Object article = ((LegRow) getModel().getValueAt(row, 0)).getArticle();
        return new SelectionChangeEvent(new Object[] { article }, context, new Object[] { article });
    }

    public SelectableTable getTable() {
        return this;
    }

    public Context getSource() {
        return context;
    }

    /** Shows the field of the leg that the column stands for. */
    private static class LegRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            LegRow leg = (LegRow) value;
            // Maps to the model column so a hidden or moved column still shows its own field; any
            // column past Bid shows the Ask.
            int field = table.convertColumnIndexToModel(column);
            MarketRecord record = leg.getArticle().getRecord();
            Object text;
            switch (field) {
                case 0: text = leg.getSide(); break;
                case 1: text = Integer.valueOf(leg.getRatio()); break;
                case 2: text = leg.getArticle().getDescription(); break;
                case 3: text = price(record == null ? Double.NaN : record.getBid()); break;
                default: text = price(record == null ? Double.NaN : record.getAsk()); break;
            }
            return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        }

        /** The price, or nothing while there is none. */
        private static Object price(double price) {
            return ChartUtils.isValidPrice(price) ? Double.valueOf(price) : "";
        }
    }
}
