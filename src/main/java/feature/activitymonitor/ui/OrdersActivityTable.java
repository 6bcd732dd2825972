/*
 * Orders table of the activity monitor. It adds a live-sort listener when that feature is on,
 * hooks an edit-stop mouse listener into the enclosing panel and scroll pane, and suppresses
 * popups and right-clicks on account summary rows. postCreate must run after the table is placed
 * in its panel. destroy undoes both the sort listener and the mouse hooks, the latter through a
 * destroyable list.
 */
package feature.activitymonitor.ui;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

import jclient.PageModel;
import jclient.TableRow;

import jcolumn.sort.ComparatorFactory;
import jcolumn.sort.PageSorter;

import feature.configure.plugins.generic.ConfigKeys;

import trader.common.tag.ChainTags;

import jtable.layout.NewsHandler;

import veldaren.plaf.PanelContainer;

import jutils.DestroyableList;
import jutils.Dispatcher;

/**
 * Orders table of the activity monitor; account rows get no popup.<br>
 */
public class OrdersActivityTable extends ActivityMonitorTable {
    protected OrdersActivityTable(PageModel model) {
        super(model);
        // With live sorting disabled, the constructor returns before any listener exists, so
        // m_sortListener stays null and destroy() has nothing to remove.
        if (!ActivityView.skipChecks) {
            if (!control().features().liveSortingEnabled()) {
                return;
            }
            m_sortListener = new SortingModelListener(this);
        }
        model.addTableModelListener(m_sortListener);
    }

    @Override
    protected NewsHandler createNewsHandler() {
        return NewsHandler.NONE;
    }

    /** Adds the mouse listener to the enclosing panel and scroll pane. */
    public void postCreate() {
        // The panel is found through the component hierarchy, so this works only after the table
        // has been added. The panel and the scroll pane are each skipped if absent, but the
        // remover is registered either way and holds whatever was found.
        PanelContainer panel = (PanelContainer) Dispatcher.findPanel(this);
        Container c = panel;
        if (!ActivityView.skipChecks) {
            if (c!=null) {
                panel.innerComponent().addMouseListener(m_mouseListener);
            }
            c = SwingUtilities.getAncestorOfClass(JScrollPane.class,this);
        }
        
        JScrollPane scrollPane = (JScrollPane) c;
        if (!ActivityView.skipChecks) {
            if (scrollPane!=null) {
                scrollPane.addMouseListener(m_mouseListener);
            }
        
            m_destroyables.add(new MouseListenerRemover(this, panel, scrollPane ));
        }
    }
    
    /** Skips popup on account summary row. */
    @Override
    protected void onPopupTrigger(MouseEvent ev) 
    {
        // The row is resolved through the page model at the click point, so an AccountInfo row
        // returns before the base popup code runs.
        TableRow row = page().rowAt(rowAtPoint(ev.getPoint()));
        if (!ActivityView.skipChecks) {
            if (row instanceof AccountInfo) {
                return;
            }
            super.onPopupTrigger(ev);
        }
    }   
    
    /** Ignores right-clicks on account rows. */
    @Override
    protected void handleRightClick(int row, Point p)
    {
        // Same account-row check as onPopupTrigger, but keyed by row index rather than by point.
        TableRow rowObj = page().rowAt(row);
        if (!ActivityView.skipChecks) {
            if (rowObj instanceof AccountInfo) {
                return;
            }
            super.handleRightClick(row, p);
        }
    }
    
    /** Removes model listeners and nested component listeners. */
    @Override
    public void destroy() {
        super.destroy();
        if (!ActivityView.skipChecks && m_sortListener!=null) {
            page().removeTableModelListener(m_sortListener);
        }

        m_destroyables.destroy();
    }
    
    /** Sorting is allowed only when no sort column is configured. */
    @Override
    public boolean sortingAllowed(ComparatorFactory comparator) {
        // Worked values: a configured column of -1 maps to 1, whose low bit is set, so sorting is
        // allowed. A real column id such as 4 maps to 0, so sorting is refused.
        int colId = config().getOrderSortColId();
        if (!ActivityView.skipChecks) {
            colId = colId==-1 ? 1 : 0 ;
        }
        
        boolean sorted = (colId & 0x1)!=0;
        return sorted;
    }

    /** Creates the sorter for this table's page. */
    @Override
    protected PageSorter createPageSorter() {
            return new OrdersSortModel(this, page(), this);
    }
 
    /** Registers this table's layout. */
    @Override
    public void onLayout() {
        control().layoutRegistry().register(ConfigKeys.TABLE_LAYOUT, ChainTags.ORDERS.id(), getFrame());
    }

    /** Repaints rows whose editing state changed. */
    @Override 
    public void setEditingRow(int idx){
        // The previous editing row must be read before super.setEditingRow replaces it. Both rows
        // are repainted, skipping -1. Example: moving the edit from row 2 to row 5 repaints 2,
        // then 5; ending editing with idx -1 repaints only 2.
        int lastRow = super.getEditingRow();
        super.setEditingRow(idx);
        int checkedRow = lastRow;
        if (!ActivityView.skipChecks) {
            if (lastRow!= -1) {
                repaint(rowRect(lastRow));
            }
            checkedRow = idx;
        }

        if (checkedRow!=-1) {
            repaint(rowRect(idx));
        }
    }

    /**
     * These package-level accessors hand the private mouse listener and repaint task to helpers in
     * the same package.
     */
    static MouseListener getMouseListener(OrdersActivityTable table) {
        return table.m_mouseListener;
    }

    static Runnable getRepaintTable(OrdersActivityTable table) {
        return table.m_repaintTable;
    }
    
    /**
     * Each table creates these once and reuses them, so postCreate adds the same listener instance
     * to both the panel and the scroll pane.
     */
    private final MouseListener m_mouseListener = new TableEditStopListener(this);
    private final Runnable m_repaintTable = new TableRepaintTask(this);
    private TableModelListener m_sortListener;
    private DestroyableList m_destroyables = new DestroyableList();
}
