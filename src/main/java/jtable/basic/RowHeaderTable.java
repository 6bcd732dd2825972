/*
 * A Swing table that sends mouse presses, releases, clicks, drags, tooltips and edit requests to
 * its TableDataModel, always converting view columns to model columns first. It can also show
 * inline rows (taller rows whose lower band belongs to an InlineHandler) and overline rows
 * (through an OverlineManager). It can move its first columns into a second "left" table that
 * shares the same data and selection models and is shown as the scroll pane's row header. Listener
 * classes reach the private handlers through the static accessors at the end, and each handler
 * checks the cell under the pointer before calling the model and then the CellClickTracker.
 * destroy() undoes the registrations made in the constructor and in initLeftTable.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultFocusManager;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.inline.InlineDataModel;
import jtable.inline.InlineHandler;
import jtable.inline.InlineHotkeyHandler;
import jtable.inline.InlineRowModel;
import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.OverlineRow;

import jutils.ChartUtils;
import jutils.WeakDialogSet;
import obtator.desktop.DesktopWindow;
import obtator.jclient.ClientWindow;
import obtator.jutils.thread.DelayedTimer;

public class RowHeaderTable<R> extends InteractiveTable
  implements OverlineHost<JtsRow>, DialogOwner {
    /**
     * Dark gray returned by getDefaultBackground; a subclass that returns null there stops
     * applyDefaultBackground and paintBackground from recoloring.
     */
    private static final Color DEFAULT_BACKGROUND = new Color(40, 40, 40);
    /**
     * Built by the overridable factory in the constructor, registered for "columnModel" property
     * changes and unregistered in destroy.
     */
    private ColumnAutoResizer autoResizer;
    /**
     * Set to null by destroy, which is why every handler checks it for null before use.
     */
    private CellClickTracker selectionHandler;
    /**
     * When false, setColumnModel reapplies ColumnUtils.setAutoResize(this, false) to every new
     * column model.
     */
    private boolean syncEnabled = true;
    private IColumn clickedColumn;
    /**
     * Stays null until an inline row is enabled and createInlineModel returns a model;
     * clearInlineModel resets it, so every inline path checks it for null first.
     */
    private InlineHandler inlineModel;
    /**
     * Dialogs registered through DialogOwner; getDialogs hands out a copy rather than this set.
     */
    private final Set<JDialog> dialogs = new WeakDialogSet<>();
    private final OverlineManager<JtsRow> overlineHandler = new OverlineManager<>(this);
    /**
     * Both timers are assigned only through the static setters below and are stopped in destroy.
     */
    private DelayedTimer leftTableTask;
    private DelayedTimer inlineTask;
    /**
     * Created by initLeftTable; it shares this table's data model and selection model and receives
     * the first leftColumnCount columns of every column model set here.
     */
    private RowHeaderTable<R> leftTable;
    private RowMouseHandler mouseHandler;
    /**
     * Point of the mouse event that last reached JTable.editCellAt, or null if that edit did not
     * come from a mouse event.
     */
    private Point pressPoint;
    /**
     * Kept as fields so the very same listener instances can later be removed from columns, the
     * header and the window.
     */
    private final PropertyChangeListener columnPropertyListener = new ColumnPropertyListener(this);
    private final MouseAdapter headerMouseAdapter = new HeaderMouseHandler(this);
    private final WindowFocusListener windowFocusListener = new TableWindowFocusListener(this);
    private int leftColumnCount;

    /**
     * Unchecked cast; a model that is not a TableDataModel fails here with ClassCastException.
     */
    public TableDataModel<R> getTableModel() {
        return (TableDataModel<R>)this.getModel();
    }

    @Override
    public RowDataSource<JtsRow> getRowDataSource() {
        // The same model object must also implement RowDataSource, or this cast fails.
        return (RowDataSource<JtsRow>)this.getTableModel();
    }

    public IColumn getClickedColumn() {
        return this.clickedColumn;
    }

    public RowHeaderTable<R> getLeftTable() {
        return this.leftTable;
    }

    public int getLeftColumnCount() {
        return this.leftColumnCount;
    }

    public Point getPressPoint() {
        return this.pressPoint;
    }

    public void setClickedColumn(IColumn clickedColumn) {
        this.clickedColumn = clickedColumn;
    }

    /**
     * Empty hooks for subclasses; the left-button ones run after the model and tracker have
     * handled the event, and onPopupTrigger runs on both press and release.
     */
    protected void onLeftMouseUp(MouseEvent event) {
    }

    protected void onLeftMouseDown(MouseEvent event) {
    }

    protected void onLeftMouseClicked(MouseEvent event) {
    }

    protected void onLeftMouseDblClicked(MouseEvent event) {
    }

    protected void onPopupTrigger(MouseEvent event) {
    }

    protected void onHeaderEntered(MouseEvent event) {
    }

    protected void onHeaderExisted(MouseEvent event) {
    }

    protected void onHeaderMoved(MouseEvent event) {
    }

    protected void onHeaderDragged(MouseEvent event) {
    }

    /**
     * Default lets every window event stop editing; subclasses return false to keep the editor
     * open.
     */
    public boolean canStopEditing(WindowEvent event) {
        return true;
    }

    public RowHeaderTable(TableDataModel<R> dataModel, TableColumnModel cm) {
        // The base constructor gets an empty column model so the custom header is installed before
        // the real model is applied through the overridden setColumnModel.
        super(dataModel, new DefaultTableColumnModel());
        this.setTableHeader(this.createTableHeader());
        if (cm != null) {
            this.setColumnModel(cm);
        }

        // The same handler serves both click and motion events, so both registrations are removed
        // together in destroy.
        this.mouseHandler = new RowMouseHandler(this, null);
        this.addMouseListener(this.mouseHandler);
        this.addMouseMotionListener(this.mouseHandler);
        this.selectionHandler = new CellClickTracker(this);

        if (this.tableHeader != null) {
            this.tableHeader.setDefaultRenderer(new HeaderRenderer());
        }

        // The column model set above comes before this registration, so the resizer does not see
        // that first change.
        this.autoResizer = this.createAutoResizeTableColumns(this);
        this.addPropertyChangeListener("columnModel", this.autoResizer);

        this.addAncestorListener(new AncestorHandler(this));
        jtable.row.RowSelectionHub.forTable(this);
    }

    /**
     * Returns the container a window component sits in, or null when the RootPaneContainer is not
     * a Component.
     */
    private static Container parentOf(RootPaneContainer window) {
        return window instanceof Component ? ((Component)window).getParent() : null;
    }

    /**
     * Finds the nearest RootPaneContainer ancestor. A DesktopWindow reports its own activity, a
     * ClientWindow with a desktop defers to that desktop, and anything else is active only if it
     * is an active Window. A container that is not a Window, such as an internal frame, therefore
     * yields false.
     */
    private static boolean isComponentActive(Component comp) {
        Container windowAncestor = SwingUtilities.getAncestorOfClass(RootPaneContainer.class, comp);
        if (windowAncestor instanceof DesktopWindow) {
            return ((DesktopWindow)windowAncestor).isActive();
        }

        if (windowAncestor instanceof ClientWindow) {
            DesktopWindow desktop = ((ClientWindow)windowAncestor).getDesktop();
            if (desktop != null) {
                return desktop.isActive();
            }
        }

        return windowAncestor instanceof Window && ((Window)windowAncestor).isActive();
    }

    protected ColumnAutoResizer<R> createAutoResizeTableColumns(RowHeaderTable<R> table) {
        return new ColumnAutoResizer<>(table);
    }

    /**
     * Both variants use the default mode and options with a null third argument; they differ only
     * in calling autoResize or executeAutoResize on the resizer.
     */
    public void autoResize(boolean onlyVisibleRows) {
        this.autoResizer.autoResize(this, onlyVisibleRows, null, AutoResizeTableColumns.Mode.DEFAULT, ResizeOptions.DEFAULT);
    }

    public void executeAutoResize(boolean onlyVisibleRows) {
        this.autoResizer.executeAutoResize(this, onlyVisibleRows, null, AutoResizeTableColumns.Mode.DEFAULT, ResizeOptions.DEFAULT);
    }

    public void autoResizeWithMode(boolean onlyVisibleRows, AutoResizeTableColumns.Mode mode) {
        this.autoResizeWith(onlyVisibleRows, mode, ResizeOptions.DEFAULT);
    }

    public void autoResizeWith(boolean onlyVisibleRows, AutoResizeTableColumns.Mode mode, ResizeOptions resizeOptions) {
        this.autoResizer.executeAutoResize(this, onlyVisibleRows, null, mode, resizeOptions);
    }

    protected BaseTableHeader createTableHeader() {
        return new BaseTableHeader();
    }

    /**
     * Returning early for the same header keeps the listeners from being added twice. The old
     * header loses its listeners before the swap, so it stops calling back into this table. Every
     * new header gets a fresh HeaderRenderer, replacing any renderer it already had.
     */
    @Override
    public void setTableHeader(JTableHeader newHeader) {
        if (this.tableHeader == newHeader) {
            return;
        }

        if (this.tableHeader != null) {
            this.tableHeader.removeMouseListener(this.headerMouseAdapter);
            this.tableHeader.removeMouseMotionListener(this.headerMouseAdapter);
        }

        super.setTableHeader(newHeader);
        if (this.tableHeader == null) {
            return;
        }

        this.tableHeader.addMouseListener(this.headerMouseAdapter);
        this.tableHeader.addMouseMotionListener(this.headerMouseAdapter);
        this.tableHeader.setDefaultRenderer(new HeaderRenderer());
    }

    /**
     * Applies the flag immediately as well as storing it for later column models.
     */
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
        ColumnUtils.setAutoResize(this, this.syncEnabled);
    }

    @Override
    public void setColumnModel(TableColumnModel cm) {
        // the first leftColumnCount columns move to the left table
        if (this.leftTable != null && cm.getColumnCount() > 0) {
            TableColumnModel leftCm = new DefaultTableColumnModel();

            for(int i = 0; i < this.leftColumnCount; ++i) {
                TableColumn column = cm.getColumn(0);
                cm.removeColumn(column);
                leftCm.addColumn(column);
            }

            this.leftTable.setColumnModel(leftCm);
        }

        // While JTable's constructor calls this override, columnModel is still null, so there are
        // no listeners to remove yet.
        if (this.columnModel != null) {
            this.removeColumnListeners();
        }

        super.setColumnModel(cm);
        // A new model brings new columns, so disabled auto-resize has to be applied again.
        if (!this.syncEnabled) {
            ColumnUtils.setAutoResize(this, this.syncEnabled);
        }

        this.addColumnListeners();
    }

    /**
     * Only columns present at call time get the listener, which repaints the header when a
     * column's headerValue changes.
     */
    protected void addColumnListeners() {
        TableColumnModel cm = this.getColumnModel();

        for(int i = 0; i < cm.getColumnCount(); ++i) {
            cm.getColumn(i).addPropertyChangeListener(this.columnPropertyListener);
        }

    }

    protected void removeColumnListeners() {
        TableColumnModel cm = this.getColumnModel();

        for(int i = 0; i < cm.getColumnCount(); ++i) {
            cm.getColumn(i).removePropertyChangeListener(this.columnPropertyListener);
        }

    }

    private void onHeaderValueChanged(PropertyChangeEvent pe) {
        if (pe.getPropertyName() == "headerValue") {
            if (this.tableHeader == null) {
                return;
            }

            this.tableHeader.repaint();
        }
    }

    /**
     * convertColumnIndexToModel passes a negative view index through unchanged, so a point outside
     * any column still arrives here as -1. The model sees the press before the click tracker does.
     */
    private final void handleMousePressed(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return;
        }

        this.getTableModel().onMousePressed(this, row, column, e);

        if (this.selectionHandler == null) {
            return;
        }

        this.selectionHandler.onMousePressed(row, column, e);
    }

    /**
     * Same order as the press path: the model gets the release first, then the click tracker.
     */
    private final void handleMouseReleased(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return;
        }

        this.getTableModel().onMouseReleased(this, row, column, e);

        if (this.selectionHandler == null) {
            return;
        }

        this.selectionHandler.onMouseReleased(row, column, e);
    }

    /**
     * A point outside any cell counts as accepted (true), a table without a tracker rejects
     * (false), and otherwise the tracker decides for that model cell.
     */
    private final boolean consumeInlineClick(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return true;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return true;
        }

        if (this.selectionHandler == null) {
            return false;
        }

        return this.selectionHandler.handlesCell(row, column);
    }

    private boolean hasMultipleSelection() {
        return this.getSelectedRowCount() > 1;
    }

    /**
     * Only the row is checked; the selected view column is converted to the model before the
     * lookup.
     */
    public Object getSelectedValue() {
        int row = this.getSelectedRow();
        int column = this.convertColumnIndexToModel(this.getSelectedColumn());
        return row != -1 ? this.getTableModel().getCellValue(row, column) : null;
    }

    /**
     * The model supplies the editor per model column, and a null renderer falls back to
     * TextRenderer.DEFAULT_RENDERER.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        return this.getTableModel().getCellEditor(row, this.convertColumnIndexToModel(column));
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = this.getTableModel().getCellRenderer(row, this.convertColumnIndexToModel(column));
        return renderer != null ? renderer : TextRenderer.DEFAULT_RENDERER;
    }

    protected Color getDefaultBackground() {
        return DEFAULT_BACKGROUND;
    }

    /**
     * Returning false here disables background recoloring in prepareRenderer and the repaints in
     * handleRowClick and handleMouseDragged until a subclass overrides it.
     */
    public boolean isSelectionAllowed() {
        return false;
    }

    /**
     * Same body as paintBackground: a null default background leaves the component unchanged.
     */
    protected void applyDefaultBackground(Component component) {
        Color background = this.getDefaultBackground();
        if (background != null) {
            component.setBackground(background);
        }

    }

    public void paintBackground(Component comp) {
        Color background = this.getDefaultBackground();
        if (background != null) {
            comp.setBackground(background);
        }

    }

    /**
     * Compares the view row with the model's active row, but compares the model's active column
     * with the converted column.
     */
    protected boolean isEditingCellAt(int row, int column) {
        int modelColumn = this.convertColumnIndexToModel(column);
        if (this.getTableModel().getActiveRow() != row) {
            return false;
        }

        return this.getTableModel().getActiveColumn() == modelColumn;
    }

    public boolean isRowSelectable(int row) {
        return true;
    }

    /**
     * The default background is applied only to the model's active cell, and only when selection
     * is allowed.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component comp = super.prepareRenderer(renderer, row, column);
        if (this.isSelectionAllowed() && this.isEditingCellAt(row, column)) {
            this.applyDefaultBackground(comp);
        }

        return comp;
    }

    /**
     * Returns null when cellAtPoint reports no hit; otherwise the model resolves the hit's column
     * and index.
     */
    public final IColumn getColumnAtMouse(MouseEvent event) {
        IColumn col = null;
        HeaderHit hit = this.cellAtPoint(event);
        if (hit != HeaderHit.NONE) {
            col = this.getTableModel().getColumnAt(hit.getColumn(), hit.getIndex());
        }

        return col;
    }

    /**
     * Same lookup as getColumnAtMouse but passes -1 as the index, so the model resolves the column
     * itself.
     */
    public IColumn getColumnFromHeaderClick(MouseEvent event) {
        IColumn col = null;
        HeaderHit hit = this.cellAtPoint(event);
        if (hit != HeaderHit.NONE) {
            col = this.getTableModel().getColumnAt(hit.getColumn(), -1);
        }

        return col;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return null;
        }

        // below the regular row height of an inline row the inline content supplies the tooltip
        if (this.inlineModel != null && this.inlineModel.isInlineRow(row)) {
            // rowRect spans the full row height including the inline band; cutting it to
            // getRowHeight leaves only the regular band, so a point below it belongs to the inline
            // content.
            Rectangle r = this.rowRect(row);
            r.height = this.getRowHeight();
            if (!r.contains(e.getPoint())) {
                return this.inlineModel.getToolTipText(row, e);
            }
        }

        int column = this.columnAtPoint(e.getPoint());
        if (column == -1) {
            return null;
        }

        return this.getTableModel().getToolTipText(row, this.convertColumnIndexToModel(column), e);
    }

    /**
     * Returns null when the table is not in a window.
     */
    public JFrame getFrame() {
        return (JFrame)SwingUtilities.getWindowAncestor(this);
    }

    /**
     * Repaints only when the point lies inside both a row and a column.
     */
    public void repaintPoint(Point pt) {
        int r = this.rowAtPoint(pt);
        int c = this.columnAtPoint(pt);
        if (r < 0) {
            return;
        }

        if (c >= 0) {
            this.repaint(this.getCellRect(r, c, true));
        }
    }

    @Override
    public void destroy() {
        // Editing stops first so the editor is finished before the listeners and models it may use
        // are taken away.
        this.stopCellEditing();
        this.removePropertyChangeListener("columnModel", this.autoResizer);
        this.removeEditor();
        this.clearInlineModel();
        this.removeMouseListener(this.mouseHandler);
        this.removeMouseMotionListener(this.mouseHandler);
        // Nulling the tracker makes any later mouse event skip the tracker steps.
        if (this.selectionHandler != null) {
            this.selectionHandler.dispose();
            this.selectionHandler = null;
        }

        this.overlineHandler.dispose();
        if (this.leftTableTask != null) {
            this.leftTableTask.stop();
        }

        if (this.inlineTask != null) {
            this.inlineTask.stop();
        }

        // The left table is destroyed in turn, and super.destroy runs last.
        if (this.leftTable != null) {
            this.leftTable.destroy();
        }

        super.destroy();
    }

    /**
     * Hook called at the start of every editCellAt, before any check can refuse the edit.
     */
    protected void resetDataCheckFailed() {
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        this.resetDataCheckFailed();
        // a mouse event on an inline row only edits within the regular row height
        if (this.inlineModel != null && e instanceof MouseEvent && this.inlineModel.isInlineRow(row)) {
            Rectangle r = this.rowRect(row);
            r.height = this.getRowHeight();
            if (!r.contains(((MouseEvent)e).getPoint())) {
                return false;
            }
        }

        // Only events from this table go to the model first; if the model handles the event
        // (returns true), no editor opens.
        if (e != null && e.getSource() == this) {
            if (this.getTableModel().processCellEvent(this, row, column, e)) {
                return false;
            }
        }

        if (e instanceof KeyEvent) {
            int mask = ((KeyEvent)e).getModifiers();
            // no editing while Ctrl (2) or Alt (8) is held
            if ((mask & 2) != 0) {
                return false;
            }

            if ((mask & 8) != 0) {
                return false;
            }
        }

        // Stored before delegating, so editor code running inside super.editCellAt can read the
        // press location.
        this.pressPoint = e instanceof MouseEvent ? ((MouseEvent)e).getPoint() : null;
        return super.editCellAt(row, column, e);
    }

    protected void onHeaderClicked(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }

        // getColumnIndexAtX uses only the x coordinate, so a click anywhere in the header column
        // counts.
        int column = this.columnModel.getColumnIndexAtX(e.getX());
        if (column != -1) {
            this.getTableModel().onHeaderClicked(this, e, this.convertColumnIndexToModel(column));
        }
    }

    /**
     * Public entry points for the same press and release handling the listeners use.
     */
    public void handleLeftPress(MouseEvent event) {
        this.handleLeftMouseDown(event);
    }

    public void handleLeftRelease(MouseEvent event) {
        this.handleLeftMouseUp(event);
    }

    private final void handleLeftMouseDown(MouseEvent e) {
        // Each press clears the tracker's state before anything else.
        if (this.selectionHandler != null) {
            this.selectionHandler.reset();
        }

        // The popup trigger is checked before the button because it arrives on different buttons
        // and on press or release depending on the platform. With more than one row selected, the
        // selection stays so a popup acts on all of them; otherwise the row under the pointer
        // becomes the selection.
        if (e.isPopupTrigger()) {
            if (!this.hasMultipleSelection()) {
                this.selectRowAtEvent(e);
            }

            this.onPopupTrigger(e);
            return;
        }

        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }

        // A press in an inline row's lower band is fully handled by selectRowAt, so neither the
        // model nor onLeftMouseDown sees it.
        if (this.selectRowAt(e)) {
            return;
        }

        this.handleMousePressed(e);
        this.onLeftMouseDown(e);
    }

    private final void handleLeftMouseUp(MouseEvent e) {
        // Repeats the popup check on release for platforms that raise the trigger there.
        if (e.isPopupTrigger()) {
            if (!this.hasMultipleSelection()) {
                this.selectRowAtEvent(e);
            }

            this.onPopupTrigger(e);
            return;
        }

        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }

        if (this.selectRowAt(e)) {
            return;
        }

        this.handleMouseReleased(e);
        this.onLeftMouseUp(e);
    }

    /**
     * The result of processCellEvent is ignored here; repainting only happens when selection is
     * allowed.
     */
    private void handleRowClick(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return;
        }

        this.getTableModel().processCellEvent(this, row, column, e);
        if (!this.canSelect()) {
            return;
        }

        if (this.getTableHeader() != null) {
            this.getTableHeader().repaint();
        }

        this.repaint();
    }

    private boolean canSelect() {
        return this.isSelectionAllowed();
    }

    /**
     * Drag events go to the model unconditionally; header and table repaint only when selection is
     * allowed.
     */
    private void handleMouseDragged(MouseEvent e) {
        this.getTableModel().handleTableEvent(this, e);
        if (!this.canSelect()) {
            return;
        }

        if (this.getTableHeader() != null) {
            this.getTableHeader().repaint();
        }

        this.repaint();
    }

    /**
     * With a row height of 20 and inline row 2 spanning y 40 to 100, a press at y 75 falls outside
     * the band 40 to 60. Row 2 and the column under the pointer are then selected, and the method
     * returns true. A press at y 50 returns false and goes through normal handling.
     */
    private boolean selectRowAt(MouseEvent e) {
        if (this.inlineModel == null) {
            return false;
        }

        int row = this.rowAtPoint(e.getPoint());
        if (row >= 0 && row < this.getRowCount() && this.inlineModel.isInlineRow(row)) {
            Rectangle r = this.rowRect(row);
            r.height = this.getRowHeight();
            // a press in the inline area below the regular row height selects the cell itself
            if (!r.contains(e.getPoint())) {
                this.getSelectionModel().setSelectionInterval(row, row);
                int cell = this.columnAtPoint(e.getPoint());
                if (cell >= 0) {
                    this.getColumnModel().getSelectionModel().setSelectionInterval(cell, cell);
                    this.repaint(this.rowRect(row));
                }

                return true;
            }
        }

        return false;
    }

    /**
     * singleTap accepts the click outright; otherwise consumeInlineClick decides. A left double
     * click resets the tracker before running the double-click hooks. A single left click goes
     * through the inline click path and onLeftMouseClicked. A right click resets the tracker and
     * is handled only when its click count is 1.
     */
    final void handleMouseClicked(MouseEvent e, boolean singleTap) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            boolean accepted = singleTap || this.consumeInlineClick(e);
            if (e.getClickCount() == 2) {
                if (this.selectionHandler != null) {
                    this.selectionHandler.reset();
                }

                if (accepted) {
                    this.onLeftMouseDblClicked(e);
                    this.handleDoubleClickCell(e);
                }
            } else if (accepted) {
                this.handleInlineClick(e);
                this.onLeftMouseClicked(e);
            }
        }

        if (SwingUtilities.isRightMouseButton(e)) {
            if (this.selectionHandler != null) {
                this.selectionHandler.reset();
            }

            if (e.getClickCount() == 1) {
                this.handleSingleClick(e);
            }
        }
    }

    /**
     * The model receives onCellClicked only if the tracker accepts the click for that model cell.
     */
    private final void handleInlineClick(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return;
        }

        if (this.selectionHandler == null) {
            return;
        }

        if (this.selectionHandler.acceptsClick(row, column, e)) {
            this.getTableModel().onCellClicked(row, column, e);
        }
    }

    /**
     * A double click already consumed by an earlier listener or hook is not passed on to the
     * model.
     */
    private final void handleDoubleClickCell(MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }

        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return;
        }

        this.getTableModel().onCellDoubleClicked(row, column, e);
    }

    private final void handleSingleClick(MouseEvent e) {
        int row = this.rowAtPoint(e.getPoint());
        if (row == -1) {
            return;
        }

        int column = this.convertColumnIndexToModel(this.columnAtPoint(e.getPoint()));
        if (column == -1) {
            return;
        }

        this.getTableModel().onCellRightClicked(row, column, e);
    }

    /**
     * Created lazily; with the default createInlineModel returning null, this returns null and
     * inline rows stay disabled.
     */
    private <IR extends JtsRow> InlineHandler<IR> getOrCreateInlineModel() {
        if (this.inlineModel == null) {
            this.setInlineModel(this.createInlineModel());
        }

        return this.inlineModel;
    }

    /**
     * Default returns null, so inline rows need a subclass that supplies a model.
     */
    protected <IR extends JtsRow> InlineDataModel<IR> createInlineModel() {
        return null;
    }

    protected InlineHotkeyHandler createInlineHotkeyHandler() {
        return null;
    }

    /**
     * Any previous handler is closed before a new one is built. The hotkey handler comes from the
     * overridable factory and may be null.
     */
    private <IR extends JtsRow> void setInlineModel(InlineDataModel<IR> model) {
        if (this.inlineModel != null) {
            this.inlineModel.close();
        }

        if (model != null) {
            this.inlineModel = new InlineHandler<>(this, model);
            this.inlineModel.setHotkeyHandler(this.createInlineHotkeyHandler());
            try {
                // replace JTable's private row model with one that supports inline rows
                Field f = JTable.class.getDeclaredField("rowModel");
                f.setAccessible(true);
                // The new row model starts with the current row count and uniform row height. If
                // reflection fails, the error is logged and the inline handler stays installed
                // with JTable's own row model.
                f.set(this, new InlineRowModel(this.getRowCount(), this.getRowHeight()));
            } catch (Exception e) {
                ChartUtils.logError(e);
                ChartUtils.warn("Cannot set safe row model:" + e.getMessage());
            }
        }
    }

    /**
     * Closes the handler and drops it; later inline calls become no-ops until an enable call
     * creates a new one.
     */
    public void clearInlineModel() {
        if (this.inlineModel == null) {
            return;
        }

        this.inlineModel.close();
        this.inlineModel = null;
    }

    public boolean isInlineRow(int i) {
        return this.inlineModel != null && this.inlineModel.isInlineRow(i);
    }

    public boolean isInlineEditing(JtsRow row) {
        return this.inlineModel != null && this.inlineModel.isEditing(row);
    }

    /**
     * Enabling may create the inline handler, while disabling never does. data must be a JtsRow,
     * or the cast fails.
     */
    public void setInlineRow(R data, boolean enabled, boolean updateSubData) {
        if (enabled) {
            InlineHandler handler = this.getOrCreateInlineModel();
            if (handler != null) {
                handler.setInline((JtsRow)data, true, updateSubData);
            }

            return;
        }

        if (this.inlineModel == null) {
            return;
        }

        this.inlineModel.setInline((JtsRow)data, false, updateSubData);
    }

    /**
     * Both getOrCreateInlineModel calls return the same handler once it exists.
     */
    public void setInlineRowAt(int row, boolean enabled, boolean updateSubData) {
        if (enabled) {
            if (this.getOrCreateInlineModel() != null) {
                this.getOrCreateInlineModel().setInline(row, true, updateSubData);
            }

            return;
        }

        if (this.inlineModel == null) {
            return;
        }

        this.inlineModel.setInline(row, false, updateSubData);
    }

    /**
     * Unlike setInlineRow, adding or removing rows never creates the handler and does nothing
     * without one.
     */
    public void addInlineRow(JtsRow row) {
        if (this.inlineModel == null) {
            return;
        }

        this.inlineModel.addRow(row);
    }

    public void removeInlineRow(JtsRow row) {
        if (this.inlineModel != null) {
            this.inlineModel.removeRow(row);
        }
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        // While an inline model exists, every cell is cut to the regular band at the top of its
        // row. For example, a row height of 20 with margin 1 gives height 19 even for a taller
        // inline row.
        Rectangle r = super.getCellRect(row, column, includeSpacing);
        if (this.inlineModel != null) {
            r.height = Math.max(this.getRowHeight() - this.getRowMargin(), 0);
        }

        return r;
    }

    @Override
    public Rectangle rowRect(int row) {
        // Uses JTable's own cell rect, so the height includes any inline band, and the width spans
        // the whole table rather than one column.
        Rectangle r0 = super.getCellRect(row, 0, true);
        Rectangle r1 = this.getBounds();
        return new Rectangle(r0.x, r0.y, r1.width, r0.height);
    }

    /**
     * Scrolls only when exactly one row is selected.
     */
    public void scrollToSelected() {
        if (this.getSelectedRowCount() != 1) {
            return;
        }

        this.scrollToRow(this.getSelectedRow());
    }

    /**
     * Indices outside 0 to rowCount-1 are ignored, so scrollToLast on an empty table (row -1) does
     * nothing.
     */
    public void scrollToRow(int row) {
        if (row < 0) {
            return;
        }

        if (row < this.getRowCount()) {
            this.scrollRectToVisible(this.rowRect(row));
        }
    }

    public void scrollToLast() {
        this.scrollToRow(this.getRowCount() - 1);
    }

    /**
     * Returns 0 without an inline model or rows; otherwise the inline handler maps the last row
     * index.
     */
    public int getLastRowIndex() {
        if (this.inlineModel == null) {
            return 0;
        }

        int numRows = this.getRowCount();
        if (numRows > 0) {
            return this.inlineModel.lastInlineRow(numRows - 1);
        }

        return 0;
    }

    @Override
    public void resizeAndRepaint() {
        super.resizeAndRepaint();
    }

    /**
     * Without an inline model no key stroke is claimed here.
     */
    protected boolean handleKeyStroke(KeyStroke keyStroke, KeyEvent e) {
        return this.inlineModel != null && this.inlineModel.handleKeyStroke(keyStroke, e);
    }

    protected MouseEvent createEvent(int id, int x, int y) {
        return createEvent(this, id, x, y);
    }

    public static MouseEvent createEvent(Component target, int id, int x, int y) {
        // button 1 pressed, single click
        return new MouseEvent(target, id, System.currentTimeMillis(), 16, x, y, 1, false, 1);
    }

    /**
     * The model takes the new columns first, then the column model is rebuilt from its column set
     * through setColumnModel, which splits off the left columns and reattaches listeners.
     */
    public void setColumns(ColumnSet cf) {
        this.getTableModel().setColumns(cf);
        this.setColumnModel(this.getTableModel().getColumnSet().createColumnModel());
    }

    /**
     * Default returns null; subclasses supply a model for each overline type.
     */
    @Override
    public OverlineModel<JtsRow> createOverlineModel(OverlineDataType type) {
        return null;
    }

    public void processOverlineChange(JtsRow row) {
    }

    public <IR extends JtsRow> void addOverline(OverlineDataType type) {
        this.overlineHandler.addOverline(type);
    }

    @Override
    public void removeOverline(OverlineDataType type) {
        this.overlineHandler.removeOverline(type);
    }

    public boolean hasOverline(JtsRow row, OverlineDataType type) {
        return this.overlineHandler.hasOverline(row, type);
    }

    @Override
    public void setOverline(JtsRow row, OverlineDataType type, boolean enabled) {
        this.overlineHandler.setOverline(row, type, enabled);
    }

    public void setOverlineAt(int row, OverlineDataType type, boolean enabled) {
        this.overlineHandler.setOverline(row, type, enabled);
    }

    public void removeOverlineRow(JtsRow row) {
        this.overlineHandler.removeRow(row);
    }

    /** The overlines the table shows over its rows. */
    public java.util.Collection<OverlineRow<JtsRow>> getOverlineRows() {
        return this.overlineHandler.values();
    }

    public void setOverlinesEnabled(boolean enabled) {
        // Iterating a copy lets setEnabled change the manager's collection without disturbing the
        // loop.
        Iterator iterator = (new ArrayList<>(this.overlineHandler.values())).iterator();

        while(iterator.hasNext()) {
            OverlineRow row = (OverlineRow)iterator.next();
            row.setEnabled(enabled);
        }

    }

    public void setEditorsEnabled(boolean enabled) {
        // Does nothing when there is no model or the model has no editor host.
        EditorHost host = this.getTableModel() == null ? null : this.getTableModel().getEditorHost();
        if (host == null) {
            return;
        }

        host.setEnabled(enabled);
    }

    /**
     * Uses the editing column, or else the model's edit column converted to view. Nothing happens
     * while an editor is open or when neither source yields a column.
     */
    protected void restoreCellEditor() {
        int row = this.getSelectedRow();
        int col = this.getEditingColumn();
        if (col < 0) {
            int modelCol = this.getTableModel().getEditColumn();
            if (modelCol >= 0) {
                col = this.convertColumnIndexToView(modelCol);
            }
        }

        if (this.isEditing()) {
            return;
        }

        if (col >= 0) {
            this.editCellAt(row, col);
        }
    }

    @Override
    protected void cancelEditing() {
        // No focused window means focus left the application, so editing is cancelled.
        Window focusedWindow = DefaultFocusManager.getCurrentManager().getFocusedWindow();
        Window window = (Window)SwingUtilities.getAncestorOfClass(Window.class, this);
        if (focusedWindow == null) {
            super.cancelEditing();
            return;
        }

        // focus moved to a window owned by this table's window: keep editing
        if (focusedWindow.getParent() == window) {
            return;
        }

        super.cancelEditing();
    }

    @Override
    public void stopCellEditing() {
        // Inline editing stops after the regular editor does.
        super.stopCellEditing();
        if (this.inlineModel != null) {
            this.inlineModel.stopEditing();
        }

    }

    @Override
    public void addDialog(JDialog dialog) {
        this.dialogs.add(dialog);
    }

    @Override
    public void removeDialog(JDialog dialog) {
        this.dialogs.remove(dialog);
    }

    @Override
    public Set<JDialog> getDialogs() {
        // A copy, so callers can iterate while dialogs are added or removed.
        return new HashSet<>(this.dialogs);
    }

    protected RowHeaderTable<R> createLeftTable(TableDataModel<R> model) {
        return new MirroredPopupTable(this, model, null);
    }

    public void enableLeftTable() {
        // Moves a single column into the left table.
        this.initLeftTable(1);
    }

    public void initLeftTable(int columnCount) {
        // The count is stored before the table is created, and the final setColumnModel uses it to
        // move columns out of the current model.
        this.leftColumnCount = columnCount;
        this.leftTable = this.createLeftTable(this.getTableModel());
        // Sharing the selection model keeps the same rows selected in both tables.
        this.leftTable.setSelectionModel(this.getSelectionModel());
        this.leftTable.setRowHeight(this.getRowHeight());
        this.leftTable.setFont(this.getFont());
        this.leftTable.setForeground(this.getForeground());
        this.leftTable.setBackground(this.getBackground());
        // Both tables use AUTO_RESIZE_OFF; once a left table exists setAutoResizeMode turns
        // any other mode into 0.
        this.leftTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // This listener forwards the left header's motion events to this table.
        this.leftTable.getTableHeader().addMouseMotionListener(new HeaderMotionHandler(this));
        // Runs after leftTable is assigned, so the left-table guard in setAutoResizeMode now
        // applies.
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Reapplying the current model moves its first leftColumnCount columns into the left
        // table; another call would move the next ones.
        this.setColumnModel(this.getColumnModel());
    }

    /**
     * Returns a scroll pane only when the table is the direct view of that pane's viewport.
     */
    protected final JScrollPane getEnclosingScrollPane() {
        Container parent = this.getParent();
        if (!(parent instanceof JViewport)) {
            return null;
        }

        Container c = parent.getParent();
        if (!(c instanceof JScrollPane)) {
            return null;
        }

        return (JScrollPane)c;
    }

    @Override
    protected void configureEnclosingScrollPane() {
        // With a left table, the table becomes the row header and its header the upper-left
        // corner, and the row header takes the viewport's background.
        super.configureEnclosingScrollPane();
        if (this.leftTable == null) {
            return;
        }

        JScrollPane scrollPane = this.getEnclosingScrollPane();
        if (scrollPane == null) {
            return;
        }

        scrollPane.setRowHeaderView(this.leftTable);
        scrollPane.setCorner("UPPER_LEFT_CORNER", this.leftTable.getTableHeader());
        scrollPane.getRowHeader().setBackground(scrollPane.getViewport().getBackground());
    }

    /**
     * Font, foreground and background are mirrored onto the left table once it exists; until then
     * only this table changes.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (this.leftTable != null) {
            this.leftTable.setFont(font);
        }

    }

    @Override
    public void setForeground(Color fg) {
        super.setForeground(fg);
        if (this.leftTable != null) {
            this.leftTable.setForeground(fg);
        }

    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (this.leftTable != null) {
            this.leftTable.setBackground(bg);
        }

    }

    @Override
    public void setAutoResizeMode(int mode) {
        // with a left table only AUTO_RESIZE_OFF is allowed
        if (this.leftTable != null && mode != 0) {
            ChartUtils.warn("Error: can't set resize mode " + mode);
            mode = 0;
        }

        super.setAutoResizeMode(mode);
    }

    @Override
    public void goPink(boolean state) {
        super.goPink(state);
        // The same state is forwarded to the left table.
        if (this.leftTable != null) {
            this.leftTable.goPink(state);
        }

    }

    // Accessors for the table's listener classes.

    static void dispatchHeaderValueChanged(RowHeaderTable table, PropertyChangeEvent event) {
        // Lets the column property listener reach the private header repaint.
        table.onHeaderValueChanged(event);
    }

    static DelayedTimer setLeftTableTask(RowHeaderTable table, DelayedTimer task) {
        // Stores the timer so destroy can stop it, and returns it so callers can assign and use it
        // in one step.
        table.leftTableTask = task;
        return task;
    }

    static DelayedTimer setInlineTask(RowHeaderTable table, DelayedTimer task) {
        table.inlineTask = task;
        return task;
    }

    static Container getParentOf(RootPaneContainer window) {
        // Expose the private static window checks to the listener classes.
        return parentOf(window);
    }

    static boolean isAncestorActive(Component comp) {
        return isComponentActive(comp);
    }

    /**
     * Returns the table's single focus listener instance so it can be both added to and removed
     * from a window.
     */
    static WindowFocusListener getWindowFocusListener(RowHeaderTable table) {
        return table.windowFocusListener;
    }

    static void dispatchLeftMouseDown(RowHeaderTable table, MouseEvent event) {
        // Route listener events into the private press, release, click and drag handlers.
        table.handleLeftMouseDown(event);
    }

    static void dispatchLeftMouseUp(RowHeaderTable table, MouseEvent event) {
        table.handleLeftMouseUp(event);
    }

    static void dispatchRowClick(RowHeaderTable table, MouseEvent event) {
        table.handleRowClick(event);
    }

    static void dispatchMouseDragged(RowHeaderTable table, MouseEvent event) {
        table.handleMouseDragged(event);
    }

    static RowHeaderTable leftTableOf(RowHeaderTable table) {
        // Read-only access to the left table and its column count for the listener classes.
        return table.leftTable;
    }

    static int leftColumnCountOf(RowHeaderTable table) {
        return table.leftColumnCount;
    }
}
