/*
 * Table model that keeps one row, the selected quote, and watches that order through
 * QuoteObserver. replaceSelectedQuote sets the selection and detaches the observer from the order
 * shown before it, and addRow shows and observes an order only when it is the selected one.
 */
package feature.spreadbuilder.ui;

import feature.activitymonitor.ComponentActions;
import feature.activitymonitor.ui.FilteredOrdersTableModel;
import feature.activitymonitor.ui.OrdersActivityView;

import java.util.Observer;

import jalrotor.models.ModelSource;

import jclient.Order;

import jcolumn.ColumnSets;
import jcolumn.sort.PageSorter;

import jtable.layout.LayoutTableOptions;

/**
 * A table with a single row that can display a single quote.
 *
 */
public class SpreadSelectionTable extends FilteredOrdersTableModel {

    // The currently selected row data.
    private Order selectedQuote;

    private ModelSource<Order> quoteSource;

    final QuoteOrderHolder owner;
    // Handles various changes to the quote object we're tracking.
    private final Observer quoteObserver = new QuoteObserver(this);

    /**
     * The order whose row is shown and that the observer is attached to; it is null until addRow
     * accepts an order.
     */
    private Order pendingQuote;

    public SpreadSelectionTable(final QuoteOrderHolder owner, final OrdersActivityView view, final ComponentActions componentActions) {
        super(ColumnSets.SPREAD_SELECTION.createColumns(), LayoutTableOptions.DEFAULT, true, view, componentActions);
        this.owner = owner;
    }

    @Override
    public int getTableId() {
        return 3004;
    }

    @Override
    public boolean accepts(Order data) {
        if (Order.isNull(data)) {
            return false;
        }
        // This compares references: only the very object selected is accepted, not an equal copy.
        return data == selectedQuote;
    }

    public Order getSelectedQuote() {
        return selectedQuote;
    }

    public void setQuoteSource(ModelSource<Order> quoteSource) {
        this.quoteSource = quoteSource;
    }

    public void replaceSelectedQuote(Order p) {
        // pendingQuote is reset so the addRow below is not skipped; if p were the same object
        // already shown, addRow would see p == pendingQuote and leave the rows empty.
        removeQuoteObserver(pendingQuote);
        pendingQuote = null;

        clearRows();
        selectedQuote = p;
        addRow(p);
    }

    @Override
    public void addRow(Order p) {
        if (!accepts(p)) {
            return;
        }
        // Adding the order that is already shown does nothing, so the observer is never attached
        // to it twice.
        if (p != pendingQuote) {
            pendingQuote = p;
            clearRows();
            super.addRow(pendingQuote);
            // A resort is done only when the sorter is a PageSorter.
            final Object sorter = getSorter();
            if (sorter instanceof PageSorter) {
                ((PageSorter) sorter).resort();
            }
            addQuoteObserver(pendingQuote);
        }
    }

    private void removeQuoteObserver(Order q) {
        if (q == null) {
            return;
        }
        q.detachObserver(quoteObserver);
    }

    private void addQuoteObserver(Order q) {
        if (q == null) {
            return;
        }
        q.attachObserver(quoteObserver);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The observer is detached from the shown order after the superclass has been destroyed.
        removeQuoteObserver(pendingQuote);
    }
}
