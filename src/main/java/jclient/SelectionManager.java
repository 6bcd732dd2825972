package jclient;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager {
    private final List<Object[]> selectRequests = new ArrayList<>();

    /** The selector of the latest selection that was made through one, or null. */
    public synchronized pelbetec.selection.Selector getSelector() {
        for (int i = selectRequests.size() - 1; i >= 0; i--) {
            if (selectRequests.get(i)[0] instanceof pelbetec.selection.Selector) {
                return (pelbetec.selection.Selector) selectRequests.get(i)[0];
            }
        }
        return null;
    }

    /** The row of the page that a selection goes into: its table's selected row. */
    public ParentWindowSource getTargetRow(TablePage page) {
        return page.getTable() == null ? null : page.getRow(page.getTable().getSelectedRow(), true);
    }

    public synchronized void select(Object value, Object selectionEvent) {
        selectRequests.add(new Object[] { value, selectionEvent });
    }
}
