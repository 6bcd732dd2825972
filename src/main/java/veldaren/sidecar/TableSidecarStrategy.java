package veldaren.sidecar;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.event.AncestorListener;
import javax.swing.event.TableModelListener;

import jutils.thread.UIPacer;

/**
 * {@code TableSidecarStrategy} is a {@link ComponentSidecarStrategy} that
 * positions a sidecar window relative to a {@link SidecarRowAnchor} (a row of
 * a table).
 *
 * <p>
 * Key behaviors:
 * </p>
 * <ul>
 * <li>Listens to table ancestor changes via an {@link AncestorListener}</li>
 * <li>Listens to table model changes via a {@link TableModelListener}</li>
 * <li>Disposes the popup window when the associated row is no
 * longer visible</li>
 * <li>Clamps the sidecar position to the visible table rectangle</li>
 * </ul>
 *
 * @see SidecarRowAnchor
 */
public class TableSidecarStrategy extends ComponentSidecarStrategy {

    /**
     * The Row Anchor used to positioning.
     */
    private final SidecarRowAnchor table;

    /**
     * Last known bounds of the anchor row.
     */
    private Rectangle visibleRect = new Rectangle();

    /**
     * Pacer with a 500 ms interval running the refresh task.
     */
    private UIPacer debouncer = UIPacer.create(500, new LocationUpdateTask(this));

    /**
     * Listener for table ancestor changes.
     */
    private AncestorListener ancestorListener = new AncestorMoveListener(this);

    /**
     * Listener for table model changes.
     */
    private TableModelListener tableModelListener = new TableChangeListener(this);

    /**
     * Associated popup window lifecycle hook.
     */
    private SidecarLifecycle popupWindow;

    /**
     * Sets the associated popup window lifecycle hook.
     *
     * @param popupWindow popup window lifecycle owner
     */
    public void setPopupWindow(SidecarLifecycle popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Creates a new {@code TableSidecarStrategy} anchored to the specified table
     * row.
     *
     * @param w2    owner window
     * @param table anchor row reference
     */
    public TableSidecarStrategy(Window w2, SidecarRowAnchor table) {
        // There is no component target. Owner bounds come from the row in getOwnerBounds, which
        // does not use the base target.
        super(w2, null);
        this.table = table;
        this.table.getTable().addAncestorListener(ancestorListener);
        // The listener is added to the model current now. destroy removes it from whatever model
        // the table holds at that time.
        this.table.getTable().getModel().addTableModelListener(tableModelListener);
    }

    /**
     * Scrolls the table so the anchor row is visible.
     */
    private void scrollToVisible() {
        // The popup is refreshed before the table scrolls.
        if (popupWindow != null) {
            popupWindow.refresh();
        }
        table.getTable().scrollRectToVisible(getVisibleRectangle());
    }

    /**
     * Moves the sidecar along with the anchor row.
     */
    public void updateLocation() {
        if (popupWindow != null) {
            popupWindow.refresh();
        }
    }

    /**
     * Returns the visible rectangle for the anchor row.
     *
     * <p>
     * If the row is no longer visible, the popup window is disposed and the last
     * known rectangle is returned.
     * </p>
     *
     * @return visible rectangle
     */
    private Rectangle getVisibleRectangle() {
        if (!table.isRowVisible()) {
            if (popupWindow != null) {
                popupWindow.dispose();
            }
        } else {
            visibleRect = table.getBounds();
        }
        // A copy, so getOwnerBounds can move the result without altering visibleRect. While the
        // row is hidden, the last rectangle taken while it was visible is returned.
        return new Rectangle(visibleRect);
    }

    /**
     * Updates the owner bounds based on the table's current visible position
     * and scroll offset.
     *
     * <p>
     * Uses cached geometry via {@link #setBounds(Rectangle)} and clamps
     * the result to the currently visible table rectangle.
     * </p>
     */
    @Override
    public Rectangle getOwnerBounds() {
        Window w2 = SwingUtilities.getWindowAncestor(this.table.getTable());
        Container tablePane = w2;
        // Without a window the table is not on screen, so the cached bounds are returned.
        if (tablePane == null) {
            return getBounds2();
        } else {
            // The table's location is in its parent's coordinates, so conversion starts from the
            // parent.
            tablePane = this.table.getTable().getParent();
        }

        Point location = SwingUtilities.convertPoint(tablePane, this.table.getTable().getLocation(), w2);

        // Window-relative point to screen coordinates.
        location.x += w2.getLocationOnScreen().x;
        location.y += w2.getLocationOnScreen().y;

        Rectangle rect = getVisibleRectangle();

        Rectangle table = this.table.getTable().getVisibleRect();
         int yoffset = table.y;
        // Clamps the row into the visible part of the table. With visible y 200, height 300 and
        // row height 20, y stays within 200..480. max is applied last, so a row taller than the
        // view sticks to the top.
        rect.y = Math.min(rect.y, table.y + table.height - rect.height);
        rect.y = Math.max(rect.y, yoffset);

        location.x += rect.x;
        location.y += rect.y;

        rect.setLocation(location);

        // Cached so a later call with no window ancestor still returns these bounds.
        setBounds(rect);

        return getBounds2();
    }

    /**
     * Performs cleanup by removing all registered listeners.
     */
    @Override
    public void destroy() {
        table.getTable().removeAncestorListener(ancestorListener);
        table.getTable().getModel().removeTableModelListener(tableModelListener);
        super.destroy();
    }

    /**
     * Scrolls the given strategy's anchor row into view.
     */
    static void revealRow(TableSidecarStrategy strategy) {
        strategy.scrollToVisible();
    }

    /**
     * Returns the given strategy's pacer.
     */
    static UIPacer getDebouncer(TableSidecarStrategy strategy) {
        return strategy.debouncer;
    }

}
