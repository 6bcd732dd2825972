package jtable.row;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jtable.basic.ColumnSet;

/**
 * A named layout of table columns, which may derive from a parent layout. The tables that show
 * the layout hear when its columns change (their widths, say).
 */
public abstract class JtsTableLayout extends ColumnSet {
    private final List<ChangeListener> layoutListeners = new CopyOnWriteArrayList<ChangeListener>();

    public abstract String getLayoutName();

    /** Name of the layout this one derives from, or null. */
    public abstract String getParentLayoutName();

    public void addLayoutListener(ChangeListener listener) {
        layoutListeners.add(listener);
    }

    public void removeLayoutListener(ChangeListener listener) {
        layoutListeners.remove(listener);
    }

    /** Tells the tables that show the layout that its columns changed. */
    protected void fireLayoutChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : layoutListeners) {
            listener.stateChanged(event);
        }
    }
}
