package jclient;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Follows the row the user works on: the row last selected in a quote page, else the selected row
 * of the main table; and the component the user works in, which a menu that takes the focus while
 * it is open (to its window's root pane, or into the main window whose menu it is) leaves as it
 * was.
 */
public class SelectionTracker {
    private QuoteRow lastSelected;
    private Component focused;

    public SelectionTracker() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent e) {
                        if (e.getNewValue() instanceof Component && !(e.getNewValue() instanceof JRootPane)
                                && SwingUtilities.getWindowAncestor((Component) e.getNewValue()) != AppContext.getMainFrame()) {
                            focused = (Component) e.getNewValue();
                        }
                    }
                });
    }

    /** The component that had the focus last, a window's root pane left out; null before any had. */
    public Component getFocusedComponent() {
        return focused;
    }

    /** A quote page's selection changed: its selected row (null: none) becomes the active one. */
    public void select(QuoteRow row) {
        lastSelected = row;
    }

    /** The active row; null when no row is selected. */
    public SelectedRowHolder getActiveRow() {
        if (lastSelected != null) {
            return new SelectedRowHolder(lastSelected, null);
        }
        TableRow row = AppContext.getInstance().mainTable().selectedRow();
        return row == null ? null : new SelectedRowHolder(new QuoteRow(row.getArticle()), row);
    }
}
