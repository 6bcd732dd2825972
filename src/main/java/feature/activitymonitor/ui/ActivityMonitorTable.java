/*
 * Abstract base for the activity monitor's tables. It fixes the font type, turns off inline
 * editing and scrolling to the selection after a sort, styles the header, and routes selection
 * queries through restore helpers. Subclasses such as OrdersActivityTable and
 * PortfolioPositionsTable supply the page model and their own sorter and layout registration.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.font.FontType;

import jclient.CustomTable;
import jclient.PageModel;
import jclient.TableRow;

import jtable.basic.BaseTableHeader;
import jtable.basic.HeaderCellRenderer;

import veldaren.plaf.FontTypeProvider;
import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.UiColors;

/**
 * Base class for activity monitor tables.<br>
 */
public abstract class ActivityMonitorTable extends CustomTable implements FontTypeProvider {

    /** Activity monitor tables do not scroll to the selection after sorting. */
    @Override
    public boolean scrollToSelectionAfterSorting() {
        return false;
    }

    /** Returns the current activity monitor config. */
    public static ActivityMonitorConfig config() {
        // This method is static, so callers without a table instance can read the config. It goes
        // through control().workspace() on each call, so nothing is cached here.
        return control().workspace().activityMonitor().config();
    }
 
    @Override
    public FontType getFontType() {
        return FontType.ACTIVITY_MONITOR;
    }

    protected ActivityMonitorTable(PageModel model) {
        super(model);
    }

    /**
     * No inline editing in activity monitor tables.
     */
    @Override
    protected jtable.inline.InlineModel<TableRow> createInlineModel() {
        return null;
    }

    @Override
    protected BaseTableHeader createTableHeader() {
        // Subclasses can call super.createTableHeader() and adjust the result, as
        // PortfolioPositionsTable does to change the foreground and the renderer.
        BaseTableHeader header = new ActivityMonitorTableHeader(this);
        HeaderCellRenderer renderer = new HeaderCellRenderer();
        renderer.putClientProperty("noDistinctFg", true);
        header.setDefaultRenderer(renderer);

        header.setBackground(UiColors.HEADER_BACKGROUND);
        header.putClientProperty(JtsLFTableHeaderUI.FOREGROUND_PROPERTY, UiColors.FOREGROUND);

        return header;
    }

    @Override
    protected void restoreCellEditor()
    {
        restoreSelectionAndCellEditor();
    }

    @Override 
    public TableRow[] getSelectedRowObjects() {
        return getOrRestoreSelectedRowObjects(super.getSelectedRowObjects());
    }

    @Override 
    public int[] getSelectedRows() {
        return getOrRestoreSelectedRows(super.getSelectedRows());
    }

    @Override 
    public int[] getSelectedRowsForPaint() {
        // Painting reads the unmodified selection from CustomTable, while the two selection
        // getters above go through the restore helpers.
        return super.getSelectedRows();
    }

}
