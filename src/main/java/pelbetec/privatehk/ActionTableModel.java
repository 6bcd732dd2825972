/*
 * Backs the single-column table of hotkey actions: it keeps its own list of the hub's actions,
 * shows each action's name, and rebuilds that list whenever a filter is applied. The panel reads
 * the same list by row index to find the action to run, so the table rows and the runnable actions
 * always match.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jutils.ChartUtils;

/**
 * Model underlying the action table.
 */
class ActionTableModel extends AbstractTableModel {

    /**
     * Last filter string passed to applyFilter, kept as given (the panel trims it before passing
     * it in).
     */
    private String filterText;

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return "Action";
            default:
                return "Unknown";
        }
    }

    @Override
    public int getRowCount() {
        return this.actions.size();
    }

    /**
     * The column index is ignored because the model has exactly one column, the action name.
     */
    @Override
    public Object getValueAt(int row, int col) {
        return this.actions.get(row).getName();
    }
    /**
     * Rows currently shown, in the order the hub returns them; the list is replaced in place so
     * getActions callers see every change.
     */
    private final List<PrivateHotkeyAction> actions = new ArrayList<PrivateHotkeyAction>();

    /**
     * Rebuilds the rows from the hub's full action list, keeping every action when
     * ChartUtils.isEmpty reports the filter empty, otherwise only names containing the filter
     * regardless of case; for example "cont" keeps "Request Contract" but drops "Toggle Halt".
     */
    public void applyFilter(String filter) {
        this.filterText = filter;
        this.actions.clear();
        if (ChartUtils.isEmpty(filter)) {
            this.actions.addAll(ApplicationHub.actionsOf(this.owner));
        } else {
            for (PrivateHotkeyAction action : ApplicationHub.actionsOf(this.owner)) {
                boolean passesFilter = action.getName().
                        toLowerCase().
                        contains(filter.toLowerCase());
                if (passesFilter) {
                    this.actions.add(action);
                }
            }
        }
        // Tells the JTable that all rows may have changed, so it redraws and drops any row
        // selection that no longer exists.
        fireTableDataChanged();
    }
    final ApplicationHub owner;

    /**
     * Starts unfiltered, showing every action of the given hub.
     */
    public ActionTableModel(final ApplicationHub owner) {
        this.owner = owner;
        this.actions.addAll(ApplicationHub.actionsOf(owner));
    }

    /**
     * @return the actions
     */
    static List
            getActions(ActionTableModel actionTableModel) {
        // Returns the live row list, so index i matches table row i while no sorter is installed.
        return actionTableModel.actions;
    }
}
