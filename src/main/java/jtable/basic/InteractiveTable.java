/*
 * Extends BasicTable with programmatic cell clicks, row-count sizing, theme keys and grid styling.
 * The constructor registers the table in TableRegistry, hooks it to GridLineManager, then builds
 * the focus-lost editor remover and activity tracker through overridable factory methods, which
 * destroy later releases. A call to simulateUserClick waits 500 ms on a DelayedTimer before
 * running a SimulatedClickTask, and any newer call cancels the older one. simulateUserClick_
 * selects the row, starts or reuses an edit of the cell, focuses the editor and queues the
 * caller's action. RowCountLimits turns row counts into minimum, maximum and preferred viewport
 * heights measured in row heights.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.active.TrackingStatus;

import jutils.ChartUtils;

import trader.common.ComponentFactory;

public class InteractiveTable extends BasicTable implements obtator.trader.common.Disposable, GridAware, jtable.active.TrackedComponent, FocusLostEditorOwner, veldaren.plaf.ThemeKeyAware {
	public static final Color PINK_GRID_COLOR = new Color(255, 100, 255);
    // Marker action: simulateUserClick_ does not schedule it
    protected static final Runnable EMPTY_ACTION = new NoOpAction();
    private static final int DEFAULT_INDEX = 0;
    public static final String PREFERRED_ROW_NUM_KEY = "preferredRowNum";
    private FocusLostCellEditorRemover focusLostEditorRemover;
    private boolean pinkEnabled;
    private long lastEditTime;
    /**
     * getMinRows, getMaxRows, the row buffer and the preferred viewport height all delegate to
     * this one object.
     */
    private RowCountLimits rowLimits = new RowCountLimits(this, 1, 1000);
    private String themeKey;
    private jtable.active.ActivityTracker activeHelper;
    /**
     * Holds the timer from the latest simulateUserClick so that a newer request can cancel it;
     * setPendingClick also writes it.
     */
    private obtator.jutils.thread.DelayedTimer pendingClick;
    private SelectionRenderer selectionRenderer = new DefaultSelectionRenderer();
    
    public boolean isPinkEnabled() {
     return pinkEnabled;
    }
    
    public int getMinRows() { 
        return rowLimits.getMinRows(); 
    }
    
    public int getMaxRows() { 
        return rowLimits.getMaxRows(); 
    }
    
	@Override
	public TrackingStatus getTrackingStatus() { return TrackingStatus.DELAYED; }
	
    @Override
    public long getLastEditTime() { return lastEditTime; }
	
    public boolean sortAscByDefault() {
		return false;
	}
    
	
    public int adjustedIdealWidth(int col, int idealWidth) { return idealWidth; }
    
    public boolean canIncreaseWidth (int targetCol) { return true; }
    
    public void setPinkEnabled(boolean pinkEnabled) {
      this.pinkEnabled = pinkEnabled;
    }
    
    public void setMinRows(int minRows) {
    	rowLimits.setMinRows(minRows);
    }
    
    public void setMaxRows(int maxRows) {
        rowLimits.setMaxRows(maxRows); 
    }
    
    
    /**
     * The width only grows unless adjustMin is set: with preferred width 80 and minWidth 60 the
     * column stays at 80 when adjustMin is false, and shrinks to 60 when it is true.
     */
    public void setAutoReSizeColumnWidth(final int i, final int minWidth, final boolean adjustMin) {
        final TableColumn column = getColumnModel().getColumn(i);
        if (minWidth <= column.getPreferredWidth()) {
            if (!adjustMin) {
                return;
            }
        }
        // The maximum width is raised only when adjustMaxWidth() allows it, which is false here;
        // otherwise TableColumn.setPreferredWidth clamps a larger minWidth to the existing
        // maximum.
        if (minWidth > column.getMaxWidth() && this.adjustMaxWidth()) {
            column.setMaxWidth(minWidth);
        }
        column.setPreferredWidth(minWidth);
    }
    
    protected boolean adjustMaxWidth() {
    	return false;
    }
    
    /**
     * The factory methods called here run before any subclass constructor body, so overrides must
     * not rely on subclass fields being set yet.
     */
    public InteractiveTable(final TableModel dm, final TableColumnModel cm) {
        super(dm, cm);
        ComponentFactory.configure(this);
        if (!TableRegistry.isRegistered(this)) {
            TableRegistry.register(this);
        }
        GridLineManager.installGridListeners(this);
        // The grid listeners are installed after registration, so the table already gets the
        // current grid style and takes part in later global grid changes.
        this.focusLostEditorRemover = this.createFocusLostCellEditorRemover(this);
        this.activeHelper = this.createActiveHelper(this);
        this.installFocusListener();
    }
    
    public SelectionRenderer getSelectionRenderer() {
        return this.selectionRenderer;
    }
    
    protected FocusLostCellEditorRemover createFocusLostCellEditorRemover(final InteractiveTable interactiveTable) {
        return new FocusLostCellEditorRemover(interactiveTable);
    }
    
    protected jtable.active.ActivityTracker createActiveHelper(final InteractiveTable interactiveTable) {
        return new jtable.active.ActivityTracker(this);
    }
    
    protected void installFocusListener() {
        this.addFocusListener(new EditorFocusListener(this));
    }
    
    @Override
    public Component prepareEditor(final TableCellEditor editor, final int i, final int j) {
        final Component prepareEditor = super.prepareEditor(editor, i, j);
        if (prepareEditor instanceof JComponent) {
            final JComponent component = (JComponent)prepareEditor;
            // Makes the table the editor's next focusable component, so focus traversal out of the
            // editor returns to the table.
            if (component.getNextFocusableComponent() != this) {
                component.setNextFocusableComponent(this);
            }
            this.scaleDownEditorFont(component);
        }
        return prepareEditor;
    }
    
    protected void scaleDownEditorFont(final JComponent jComponent) {
        jComponent.setFont(ComponentFactory.scaleDownFont(this.getFont()));
    }
    
    public void simulateUserClick(final int n, final int n2, final Runnable runnable) {
        // Cancelling first means that, of several calls within 500 ms, only the last one's click
        // is carried out.
        this.cancelPendingClick();
        this.pendingClick = obtator.jutils.thread.DelayedTimer.schedule(500, new SimulatedClickTask(this, n, n2, runnable));
    }
    
    public void cancelPendingClick() {
        if (this.pendingClick == null) {
            return;
        }
        this.pendingClick.cancel();
    }
    
    public void clickCell(final int n, final int n2) {
        this.simulateUserClick(n, n2, InteractiveTable.EMPTY_ACTION);
    }
    
    /**
     * Expects view row n and column n2; either one being -1 logs a warning and does nothing.
     */
    protected void simulateUserClick_(final int n, final int n2, final Runnable runnable) {
        if (n2 == -1 || n == -1) {
            ChartUtils.warn("row [" + n + "] or column [" + n2 + "] index is undefined");
            return;
        }
        this.scrollCellVisible(n, n2);
        final ListSelectionModel selectionModel = this.getSelectionModel();
        // Selection is left alone when exactly row n is already selected, which avoids a redundant
        // selection event; any other selection is replaced by row n alone.
        if (selectionModel.getMinSelectionIndex() == n) {
            if (selectionModel.getMaxSelectionIndex() != n) {
                selectionModel.setSelectionInterval(n, n);
            }
        }
        else {
            selectionModel.setSelectionInterval(n, n);
        }
        // When no cell is being edited, the column is selected only if the edit actually starts;
        // when the same cell is already being edited, control falls through to the focus step.
        if (!this.isEditing()) {
            if (this.editCellAt(n, n2)) {
                this.setColumnSelectionInterval(n2, n2);
            }
        }
        else if (n != this.getEditingRow() || n2 != this.getEditingColumn()) {
            // another cell is being edited: finish it and retry later
            this.stopCellEditing();
            SwingUtilities.invokeLater(new RetryClickTask(this, n, n2, runnable));
            return;
        }
        // The editor may exist but lack focus, for example after the previous edit was stopped and
        // this call is a retry.
        final Component editorComponent = this.getEditorComponent();
        if (editorComponent != null && !editorComponent.isFocusOwner()) {
            editorComponent.requestFocus();
        }
        this.repaintCell(n, n2);
        // EMPTY_ACTION and null both mean there is no follow-up, so nothing is queued for either
        // one.
        if (runnable != null && runnable != InteractiveTable.EMPTY_ACTION) {
            SwingUtilities.invokeLater(runnable);
        }
    }
    
    
    public boolean onColumnMove(final int n, final TableColumn tableColumn, final MouseEvent mouseEvent) {
    	return false;
    }
    
    public void onColumnResized(final ColumnResizeSource columnResizeSource) {
    }
    
    private void repaintCell(final int n, final int n2) {
        this.repaint(this.getCellRect(n, n2, false));
    }
    
    private void scrollCellVisible(final int n, final int n2) {
        final Rectangle cellRect = this.getCellRect(n, n2, false);
        if (cellRect != null) {
            this.scrollRectToVisible(cellRect);
        }
    }
    
    /**
     * Returns CellPosition.NONE when the point misses a column, or misses a row while the table
     * has rows.
     */
    public CellPosition cellAtPoint(final MouseEvent mouseEvent) {
        CellPosition cell = CellPosition.NONE;
        int rowAtPoint = this.rowAtPoint(mouseEvent.getPoint());
		// An empty table has no row under any point, so row 0 stands in, and a click inside a
		// column still yields a cell.
		if (rowAtPoint == -1 && this.getRowCount() == 0) {
            rowAtPoint = 0;
        }
        final int columnAtPoint = this.columnAtPoint(mouseEvent.getPoint());
        if (rowAtPoint != -1 && columnAtPoint != -1) {
            // Only the column is converted to a model index; the row stays a view index, e.g. view
            // column 2 showing model column 5 gives a position with row r and column 5.
            cell = new CellPosition(rowAtPoint, this.convertColumnIndexToModel(columnAtPoint));
        }
        return cell;
    }
    
    public void selectCellAt(final MouseEvent mouseEvent) {
        final int rowAtPoint = this.rowAtPoint(mouseEvent.getPoint());
        final int columnAtPoint = this.columnAtPoint(mouseEvent.getPoint());
        // Focus is requested even when the point misses both a row and a column; each axis is
        // selected only where the point hits it.
        this.requestFocus();
        if (rowAtPoint != -1) {
            this.setRowSelectionInterval(rowAtPoint, rowAtPoint);
        }
        if (columnAtPoint != -1) {
            this.setColumnSelectionInterval(columnAtPoint, columnAtPoint);
        }
    }
    
    @Override
    public void setFont(final Font font) {
        super.setFont(font);
        // RowPaddingAware tables that allow padding keep their row height; every other table sets
        // its row height to the new font's line height.
        if (this instanceof RowPaddingAware && ((RowPaddingAware)this).allowRowPadding()) {
            return;
        }
        this.setRowHeight(this.getFontMetrics(font).getHeight() + 0);
    }
    
    public void stopCellEditing() {
        if (this.isEditing()) {
            this.getCellEditor().stopCellEditing();
        }
    }
    
	public void goPink(final boolean pinkEnabled) {
		// The grid color is set before applyGridStyle because the border it creates takes the
		// table's current grid color.
		setGridColor(pinkEnabled ? PINK_GRID_COLOR : UIManager.getColor("Table.gridColor"));
		// Pink mode forces the grid on whatever the global setting is; turning it off restores the
		// UI default color and the global grid visibility.
		GridLineManager.applyGridStyle(this, pinkEnabled || GridLineManager.isGridVisible());
	}
	
	
    public void repaintHeader() {
        getTableHeader().repaint();
    }
    
    /**
     * Both helpers are nulled, so a second destroy does nothing and setActive after destroy is
     * ignored.
     */
    @Override
    public void destroy() {
        if (this.focusLostEditorRemover != null) {
            this.focusLostEditorRemover.dispose();
            this.focusLostEditorRemover = null;
        }
        if (this.activeHelper != null) {
            this.activeHelper.destroy();
            this.activeHelper = null;
        }
    }
    
    @Override
    public void setActive(final boolean b) {
        if (this.activeHelper == null) {
            return;
        }
        this.activeHelper.setActive(b);
    }
    
    @Override
    public Rectangle getVisibleBounds() {
        return this.getBounds();
    }
    
    @Override
    public void removeEditorOnFocusLost() {
        // Cancels rather than commits the current edit, so a value typed before focus was lost is
        // dropped.
        this.getCellEditor().cancelCellEditing();
    }
    
    @Override
    public void scheduleDeferredCheck() {
        // Runs a DeferredFocusCheckTask 100 ms later, giving the focus change time to settle
        // before it is checked.
        obtator.jutils.thread.DelayedTimer.schedule(100, new DeferredFocusCheckTask(this));
    }
    
    protected void cancelEditing() {
        this.getCellEditor().cancelCellEditing();
    }
    
    @Override
    public boolean editCellAt(final int row, final int column, final EventObject eventObject) {
        // The triggering event is replaced by null, so the editor decides editability without
        // seeing the mouse or key event.
        final boolean editCellAt = super.editCellAt(row, column, null);
        // The timestamp is updated even when the edit is refused, so getLastEditTime reports the
        // last attempt.
        this.lastEditTime = System.currentTimeMillis();
        return editCellAt;
    }
    
    public void setRowBuffer(final int n) {
        this.rowLimits.setRowBuffer(n);
    }
    
    protected void resetRowBuffer() {
        this.rowLimits.resetRowBuffer();
    }
    
    @Override
    public Dimension getMinimumSize() {
        final Dimension minimumSize = super.getMinimumSize();
        // Height is minRows row heights, e.g. 3 rows of 16 pixels give 48, whatever the current
        // row count.
        minimumSize.height = this.rowLimits.getMinRows() * this.getRowHeight();
        return minimumSize;
    }
    
    @Override
    public Dimension getPreferredScrollableViewportSize() {
        // Only the width of the default size is kept; rowLimits supplies the height.
        final Dimension preferredScrollableViewportSize = super.getPreferredScrollableViewportSize();
        return this.rowLimits.getPreferredViewportSize(preferredScrollableViewportSize.width);
    }
    
    @Override
    public Dimension getMaximumSize() {
        // Never less than minRows rows: with 2 rows, a minimum of 5 and 20-pixel rows the height
        // is 100.
        final int max = Math.max(this.getRowCount(), this.rowLimits.getMinRows());
        final Dimension maximumSize = super.getMaximumSize();
        maximumSize.height = max * this.getRowHeight();
        return maximumSize;
    }
    
    @Override
    public String getThemeKey() {
        // Never returns null; an unset key reads as an empty string.
        return (this.themeKey == null) ? "" : this.themeKey;
    }
    
    @Override
    public void setThemeKey(final String themeKey) {
        this.themeKey = themeKey;
    }
    
    /**
     * Returns false only for SilentTableModelEvent instances; every other event is accepted.
     */
    public boolean acceptsEvent(final TableModelEvent tableModelEvent) {
        return !(tableModelEvent instanceof SilentTableModelEvent);
    }
    
    /**
     * Static access to the private pendingClick field; it stores the timer and returns the same
     * timer.
     */
    static obtator.jutils.thread.DelayedTimer setPendingClick(final InteractiveTable interactiveTable, final obtator.jutils.thread.DelayedTimer pendingClick) {
        return interactiveTable.pendingClick = pendingClick;
    }
}
