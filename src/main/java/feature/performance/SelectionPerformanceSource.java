/*
 * Performance source driven by the current selection of a selection provider. The first selected
 * contract or order decides the contract, side and quantity, and all three are re-read from the
 * provider on each call. A listener built around this source is attached in the constructor and
 * detached by unregister. createSidecar picks a placement from the table and model types and
 * records whether a scenario sidecar was chosen, which isSidecarOpen then reports.
 */
package feature.performance;

import feature.desktop.sidecar.SidecarSizer;

import app.AccountPosition;

import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;

import java.awt.Window;

import javax.swing.table.TableModel;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionEntry;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import jtable.basic.RowHeaderTable;
import jtable.row.RowSelectionHub;

import veldaren.sidecar.CellAnchor;
import veldaren.sidecar.PortfolioRowTarget;
import veldaren.sidecar.SidecarPlacement;

public class SelectionPerformanceSource extends PerformanceSourceBase {

    private final SelectionProvider selectionProvider;

    private boolean sidecarOpen;
    /**
     * When false, createSidecar always falls back to a plain SidecarSizer.
     */
    private boolean selectedOnly;

    private SelectionListener selectionListener = new HotkeySelectionHandler(this);

    public SelectionPerformanceSource(SelectionProvider selectionProvider, boolean selectedOnly) {
        this.selectionProvider = selectionProvider;
        this.selectedOnly = selectedOnly;
        this.selectionProvider.addSelectionListener(selectionListener);
    }

    @Override
    public int getQuantity() {
        SelectionEntry[] order = selectionProvider.getSelection().getOrderEntries();
        // The order quantity wins. Example: a first entry holding an order of 5 gives 5, while
        // having no order entries gives MAX_VALUE and triggers the portfolio lookup below.
        int quantity = (order == null || order.length <= 0 || Order.isNull(order[0].getOrder()) ? Integer.MAX_VALUE : order[0].getOrder().getQuantity());
        // without an order quantity, fall back to the portfolio position
        if (quantity == Integer.MAX_VALUE) {
            AccountPosition pcd = AppContext.getInstance().getAccount().getPortfolio().find(getContract().getKey());
            // The value is still MAX_VALUE when there is neither an order nor a position.
            quantity = (pcd != null && pcd.hasPosition() ? pcd.getPosition() : Integer.MAX_VALUE);
        }
        return quantity;
    }

    @Override
    protected boolean isAlwaysOpen() {
        SelectionChangeEvent event = selectionProvider.getSelection();
        SelectionEntry[] order = event.getOrderEntries();

        // True exactly when the first order entry holds a non-null order, which makes the source
        // active even without a position.
        return !(order == null || order.length <= 0 || Order.isNull(event.getOrderEntries()[0].getOrder()));
    }

    @Override
    public char getSymbolChar() {
        SelectionChangeEvent event = selectionProvider.getSelection();
        SelectionEntry[] order = event.getOrderEntries();
        // Returns '0' when there is no usable first order.
        return (order == null || order.length <= 0 || Order.isNull(event.getOrderEntries()[0].getOrder()) ? '0' : event.getOrderEntries()[0].getOrder().getSide());
    }

    @Override
    public Article getContract() {
        SelectionChangeEvent event = selectionProvider.getSelection();
        SelectionEntry[] order = event.getContractEntries();
        // Contract entries take priority; with none, the first order entry's contract is used, and
        // the result is null when there are no order entries either.
        return (order.length > 0 ? order[0].getContract() : event.getOrderEntries() == null || event.getOrderEntries().length <= 0 ? null : event.getOrderEntries()[0].getContract());
    }

    @Override
    public void unregister() {
        selectionProvider.removeSelectionListener(selectionListener);
    }

    @Override
    public SidecarPlacement createSidecar(Window parent) {
        SelectableTable table = selectionProvider.getTable();
        // Only a selected row in a RowHeaderTable can get an anchored sidecar.
        if (selectedOnly && table.getSelectedRow() >= 0 && table instanceof RowHeaderTable) {
            RowHeaderTable rowTable = (RowHeaderTable) table;
            TableModel tableModel = rowTable.getModel();
            if (rowTable instanceof PortfolioTable) {
                PortfolioTable portfolioTable = (PortfolioTable) rowTable;
                // Portfolio tables get a details sidecar anchored to the selected row; sidecarOpen
                // is left unchanged on this path.
                return new DetailsSidecarSizer(this, parent, new PortfolioRowTarget(portfolioTable, (PortfolioRow) portfolioTable.getSelectedValue()));
            }
            if (tableModel instanceof RowSelectionHub) {
                // Set before returning so that isSidecarOpen reports the scenario sidecar.
                sidecarOpen = true;
                RowSelectionHub rowSelectionHub = (RowSelectionHub)tableModel;
                return new ScenarioSidecarSizer(this, parent, new CellAnchor(rowTable, rowSelectionHub, getContract()));
            }
        }

        sidecarOpen = false;
        return new SidecarSizer(parent);
    }

    @Override
    public boolean isSidecarOpen() {
        return sidecarOpen;
    }
}
