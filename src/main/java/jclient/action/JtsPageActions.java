/*
 * Builds Swing actions for a page; each PageAction carries a kind constant and, when run, works on
 * whichever target is set: the quote matrix table if there is one, else the tab's trading page and
 * table. Row insertion, deletion and clearing edit the page's row list and then fire a data
 * change. Order creation opens the persistent order ticket on a fresh unsent order. Edit and
 * clipboard kinds go to the table itself through Swing's transfer handler actions. Each action
 * getter returns a new action, and the targets are read when an action fires, not when it is made.
 */
package jclient.action;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import jclient.Article;
import jclient.CustomTable;
import jclient.Order;
import jclient.TableRow;
import jclient.TickerEntry;
import jclient.TradingPage;

import jcolumn.Column;

import jfix.FixOrderState;
import jfix.Side;

import jibtypes.OrderType;

import trader.permticket.PersistentOrderTicketManager;
import trader.quotematrix.QuoteMatrixTable;
import trader.tab.AbstractTab;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

/**
 * The actions on the page of a tab window's tab: its rows (add, insert, delete, clear), the
 * editing and the clipboard of its table, orders for the contract of the selected row, and the
 * page's properties and columns.
 */
public class JtsPageActions {

    /** Where the order entry menu is shown. */
    public enum ROEMenuLocation {
        POPUP_MENU, MENU_BAR
    }

    /**
     * Kinds that PageAction switches on. EDIT, CUT, COPY and PASTE reach actOnTable on a tab's
     * table; on a quote table only EDIT and COPY do, as it handles CUT and PASTE itself.
     */
    private static final int ADD_ROW = 0, INSERT_ROW = 1, DELETE_ROW = 2, EXTENDED = 3, CLEAR = 4, CREATE_ORDER = 5, EDIT = 6,
            CUT = 7, COPY = 8, PASTE = 9, PROPERTIES = 10;

    /**
     * Null until set; with no quote table set either, every action then does nothing.
     */
    private AbstractTab tab;
    /**
     * When set, it takes precedence over the tab: every action goes to actOnQuotes.
     */
    private QuoteMatrixTable quoteTable;

    /** The actions act on this tab. */
    public void setTab(AbstractTab tab) {
        this.tab = tab;
    }

    /** The actions act on this table of a quote matrix page, whose entries are its rows, in place of a tab. */
    public void setQuoteTable(QuoteMatrixTable quoteTable) {
        this.quoteTable = quoteTable;
    }

    /** The tab the actions act on; null before one is shown. */
    public AbstractTab getTab() {
        return tab;
    }

    /** The orders actions of the page. */
    public final class OrderActions {
        public Action getCreateOrderAction() {
            return new PageAction("Create Order", CREATE_ORDER);
        }
    }

    public Action getAddRowAction() {
        return new PageAction("Add Row", ADD_ROW);
    }

    public Action getInsertRowAction() {
        return new PageAction("Insert Row", INSERT_ROW);
    }

    public Action getDeleteRowAction() {
        return new PageAction("Delete Row", DELETE_ROW);
    }

    public Action getExtendedAction() {
        return new PageAction("Extended View", EXTENDED);
    }

    public Action getClearAction() {
        return new PageAction("Clear Page", CLEAR);
    }

    public OrderActions getOrderActions() {
        return new OrderActions();
    }

    public Action getEditAction() {
        return new PageAction("Edit", EDIT);
    }

    public Action getCutAction() {
        return new PageAction("Cut", CUT);
    }

    public Action getCopyAction() {
        return new PageAction("Copy", COPY);
    }

    public Action getPasteAction() {
        return new PageAction("Paste", PASTE);
    }

    public Action getPropertiesAction() {
        return new PageAction("Page Properties", PROPERTIES);
    }

    /** The order entry menu: an order for the contract of the selected row. */
    public JMenu getOrderEntryMenu(ROEMenuLocation location) {
        JMenu menu = new JMenu("Order");
        menu.add(getOrderActions().getCreateOrderAction());
        return menu;
    }

    /** The columns of the page's layout. */
    public JMenu getLayoutMenu(TabPage window) {
        JMenu menu = new JMenu("Layout");
        // With no tab or no page, the menu comes back empty.
        if (tab != null && tab.getPage() != null) {
            for (Column column : tab.getPage().getLayout().getColumns()) {
                JMenuItem item = new JMenuItem(column.getDisplayName());
                // The items only list the column names; they are disabled and run nothing.
                item.setEnabled(false);
                menu.add(item);
            }
        }
        return menu;
    }

    /**
     * Reads tab and quoteTable of the enclosing instance each time it fires, so setting either
     * after the action is made still takes effect.
     */
    private final class PageAction extends AbstractAction {
        private final int kind;

        PageAction(String name, int kind) {
            super(name);
            this.kind = kind;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A quote table wins over a tab, even when both are set.
            if (quoteTable != null) {
                actOnQuotes(e);
                return;
            }
            // Without a tab, a page or a table, the action does nothing.
            if (tab == null || tab.getPage() == null || tab.getTable() == null) {
                return;
            }
            TradingPage page = tab.getPage();
            CustomTable table = tab.getTable();
            // The selected view row is mapped to its model row, since sorting can reorder the
            // view; with the ten rows sorted in reverse, view row 0 is model row 9. The index is
            // -1 when nothing is selected.
            int selected = table.getSelectedRow() < 0 ? -1 : table.convertRowIndexToModel(table.getSelectedRow());
            switch (kind) {
            case ADD_ROW:
                page.addRow(blankRow());
                break;
            case INSERT_ROW:
                // With no selection, Math.max turns -1 into 0, so the new row goes at the top;
                // otherwise it goes at the selected row's index.
                page.getRows().insert(Math.max(0, selected), blankRow());
                // The row list is edited directly, so the table is told its data changed.
                page.fireTableDataChanged();
                break;
            case DELETE_ROW:
                // Nothing is deleted when no row is selected.
                if (selected >= 0) {
                    page.getRows().remove(selected);
                    page.fireTableDataChanged();
                }
                break;
            case EXTENDED:
                page.setAlternateMode(!page.isAlternateMode());
                page.fireTableStructureChanged();
                break;
            case CLEAR:
                page.getRows().clear();
                page.fireTableDataChanged();
                break;
            case CREATE_ORDER:
                // The page's entry at the selected model index goes to the ticket as the contract.
                openTicketOn(page.getRow(selected));
                break;
            case PROPERTIES:
                JOptionPane.showMessageDialog(table, page.getName() + ": " + page.getRowCount() + " rows, layout " + page.getLayout().getName(),
                        "Page Properties", JOptionPane.INFORMATION_MESSAGE);
                break;
            default:
                // EDIT, CUT, COPY and PASTE reach here.
                actOnTable(table, e);
            }
        }

        /** Opens the ticket on a new order for the contract, as the ticket's callers send an order. */
        private void openTicketOn(Article contract) {
            // The fresh order on the contract has no side, the default order type and the unsent
            // state, and goes to the ticket manager with the default placement.
            Order order = new Order(null, false, contract);
            order.setSide(Side.SIDE_NONE);
            order.setOrderType(OrderType.DEFAULT);
            order.setState(FixOrderState.UNSENT);
            PersistentOrderTicketManager.getInstance().openFor(order, null, TabPlacement.DEFAULT);
        }

        /** The action on the quote matrix table; it has no extended view. */
        private void actOnQuotes(ActionEvent e) {
            // The quote table's selected row is used as it is, with no view-to-model conversion.
            int selected = quoteTable.getSelectedRow();
            switch (kind) {
            case ADD_ROW:
            case INSERT_ROW:
                // Add appends at the row count, while Insert goes to the selected index, or 0 with
                // no selection; with 5 rows and row 2 selected, Add inserts at 5 and Insert at 2.
                quoteTable.insertEntry(kind == ADD_ROW ? quoteTable.getRowCount() : Math.max(0, selected), TickerEntry.blank());
                break;
            case CUT:
                // JTable's transfer handler only copies; the rows copied are then removed
                TransferHandler.getCopyAction().actionPerformed(new ActionEvent(quoteTable, e.getID(), e.getActionCommand()));
            // CUT has no break and comes on to here once the copy is done.
            case DELETE_ROW:
            case CLEAR:
                // Rows are walked from last to first, so removing one does not shift the rows
                // still to be visited; removing row 3 of 5 leaves rows 0 to 2 where they were.
                for (int row = quoteTable.getRowCount() - 1; row >= 0; row--) {
                    // CLEAR removes every row and DELETE_ROW only the first selected row. CUT
                    // removes every selected row. With nothing selected, selected is -1, so
                    // DELETE_ROW removes none.
                    if (kind == CLEAR || row == selected || kind == CUT && quoteTable.isRowSelected(row)) {
                        quoteTable.removeEntry(row);
                    }
                }
                break;
            case PASTE:
                try {
                    // The clipboard text is split into lines at newlines, and each line into
                    // fields at tabs; only the first field of each line is looked up in the
                    // matrix's table holder.
                    String rows = (String) quoteTable.getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                    for (String row : rows.split("\n")) {
                        quoteTable.getMatrix().getTableHolder().lookup(row.split("\t")[0]);
                    }
                } catch (UnsupportedFlavorException | IOException noText) {
                    // the clipboard holds no text: nothing is pasted
                }
                break;
            case CREATE_ORDER:
                if (quoteTable.getSelectedArticle() != null) {
                    openTicketOn(quoteTable.getSelectedArticle());
                }
                break;
            case PROPERTIES:
                JOptionPane.showMessageDialog(quoteTable, quoteTable.getMatrix().getTableHolder().getName() + ": " + quoteTable.getRowCount()
                        + " rows, layout " + quoteTable.getMatrix().getLayoutName(), "Page Properties", JOptionPane.INFORMATION_MESSAGE);
                break;
            case EXTENDED:
                break;
            default:
                // EDIT and COPY reach here.
                actOnTable(quoteTable, e);
            }
        }

        /** Edit, Cut, Copy and Paste on the table's selection. */
        private void actOnTable(JTable table, ActionEvent e) {
            // Editing starts at the first selected row, in the selected column, or in column 0
            // when no column is selected; with no row selected, nothing happens.
            if (kind == EDIT) {
                if (table.getSelectedRow() >= 0) {
                    table.editCellAt(table.getSelectedRow(), Math.max(0, table.getSelectedColumn()));
                }
                return;
            }
            // PASTE is the one kind left, so it gets the paste action.
            Action action = kind == CUT ? TransferHandler.getCutAction() : kind == COPY ? TransferHandler.getCopyAction() : TransferHandler.getPasteAction();
            // A new event with the table as its source is built, since Swing's transfer handler
            // actions act on the component that is the event's source.
            action.actionPerformed(new ActionEvent(table, e.getID(), e.getActionCommand()));
        }

        private TableRow blankRow() {
            // Each added or inserted tab row is a new TableRow with a fixed row type.
            TableRow row = new TableRow();
            row.setRowType(6);
            return row;
        }
    }
}
