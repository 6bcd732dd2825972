package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jtoolbar.ToggleButton;
import trader.action.ActionHandler;
import trader.tab.TabContext;

/**
 * A panel of a tab that shows a table, with the toolbar components and hooks its subclasses add.
 */
public class TablePanel extends JPanel {
    private final TabContext context;
    private final DataTable table;
    private final Toolbar toolbar = new Toolbar();
    private final ToggleButton optionsButton = new ToggleButton(new AbstractAction("Options") {
        public void actionPerformed(ActionEvent e) {
            onRapidConfiguration();
        }
    }, null, "Options");
    /** The button that folds and unfolds the rows, where the panel has one. */
    protected ToggleButton expandToggle;
    private boolean collapsed;
    private final ColumnConfigurator configurator = new ColumnConfigurator();

    /** A context that is a table is the table the panel shows. */
    public TablePanel(TabContext context) {
        super(new BorderLayout());
        this.context = context;
        this.table = context instanceof DataTable ? (DataTable) context : null;
        add(toolbar, BorderLayout.NORTH);
    }

    public TablePanel() {
        this(null);
    }

    /** The table the panel shows: its own, else the first among its components, at any depth. */
    public DataTable getTable() {
        return table != null ? table : findTable(this);
    }

    private static DataTable findTable(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof DataTable) {
                return (DataTable) child;
            }
            if (child instanceof Container) {
                DataTable table = findTable((Container) child);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    /** The component requests from the panel come from: its table. */
    public Object getSource() {
        return getTable();
    }

    /** The row object of the table row, when the table's model holds rows in its first column. */
    public TableRow getRow(int row) {
        JTable table = getTable();
        if (table == null || row < 0 || row >= table.getRowCount()) {
            return null;
        }
        Object value = table.getModel().getValueAt(table.convertRowIndexToModel(row), 0);
        return value instanceof TableRow ? (TableRow) value : null;
    }

    /** The components of the panel's toolbar: the options button, and the expand toggle if any. */
    public List<Component> getToolbarComponents() {
        List<Component> list = new ArrayList<>();
        if (expandToggle != null) {
            list.add(expandToggle);
        }
        list.add(optionsButton);
        return list;
    }

    /** The options button: it opens the quick configuration of the columns. */
    protected ToggleButton getOptionsButton() {
        return optionsButton;
    }

    protected void onRapidConfiguration() {
        getConfigurator().configure(getTable());
    }

    /** The application whose settings the panel shows. */
    public AppContext getContext() {
        return AppContext.getInstance();
    }

    /** The component that shows the table. */
    public Component getTableComponent() {
        return getTable();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Folds the table's rows up to their parents, or unfolds them. */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (getTable() != null) {
            getTable().setCollapsed(collapsed);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** The handler of the panel's actions: its context, when that handles them. */
    protected ActionHandler getActionHandler() {
        return context instanceof ActionHandler ? (ActionHandler) context : null;
    }

    protected ColumnConfigurator getConfigurator() {
        return configurator;
    }

    /** The toolbar of the panel, made of its toolbar components. */
    public class Toolbar extends JPanel {
        Toolbar() {
            super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        }

        /** Shows the panel's toolbar components as they are now. */
        public void refresh() {
            removeAll();
            for (Component c : getToolbarComponents()) {
                add(c);
            }
            revalidate();
            repaint();
        }
    }

    /** The quick configuration of a table: a menu that shows and hides its columns. */
    public static class ColumnConfigurator {
        private final List<TableColumn> hidden = new ArrayList<>();

        public void configure(final JTable table) {
            if (table == null) {
                return;
            }
            JPopupMenu menu = new JPopupMenu();
            List<TableColumn> all = new ArrayList<>();
            for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
                all.add(table.getColumnModel().getColumn(i));
            }
            all.addAll(hidden);
            for (final TableColumn column : all) {
                final JCheckBoxMenuItem item = new JCheckBoxMenuItem(String.valueOf(column.getHeaderValue()), !hidden.contains(column));
                item.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (item.isSelected()) {
                            hidden.remove(column);
                            table.getColumnModel().addColumn(column);
                        } else if (table.getColumnModel().getColumnCount() > 1) {
                            table.getColumnModel().removeColumn(column);
                            hidden.add(column);
                        }
                    }
                });
                menu.add(item);
            }
            menu.show(table, 0, 0);
        }
    }

    /** Shows or hides the orders panel; panels that have one override this. */
    public void onToggleOrdersPanel() {
    }
}
