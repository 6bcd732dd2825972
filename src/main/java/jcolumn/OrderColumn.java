package jcolumn;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.AccountSettings;
import jclient.AppContext;
import jclient.TableRow;

import jtable.basic.TableRecord;

import jutils.UiColors;

import qmor.ap.AdditionalParameterType;

/**
 * A column of order rows whose cells the user may edit: the column says which cells are editable,
 * readies its editor for a cell and stores the edited value in the row.
 */
public abstract class OrderColumn extends Column {

    /** The order settings a column consults: which accounts and quantities orders may have. */
    public static class Settings {
        /** Whether an order must name an account: an advisor's orders must. */
        public boolean requiresAccount() {
            return getAccountSettings().isAdvisor();
        }

        public AccountSettings getAccountSettings() {
            return AppContext.getInstance().getAccountSettings();
        }

        /** Whether an order may take all that the account holds: unless allocation is off. */
        public boolean allowsAll() {
            return !getAccountSettings().isAllocationDisabled();
        }
    }

    private static final Settings SETTINGS = new Settings();

    private final LiveColumnClass columnClass;
    private Color foreground;
    private Color background;
    private transient TableCellEditor cellEditor;

    protected OrderColumn(int id, LiveColumnClass columnClass) {
        super(id, 0);
        this.columnClass = columnClass;
    }

    public LiveColumnClass getColumnClass() {
        return columnClass;
    }

    /** The ids of the columns whose values change with this one's; none by default. */
    public int[] getRelatedColumns() {
        return new int[0];
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    /** Takes the column into the layout. */
    public void initialize(AppContext context, Layout layout, int id) {
    }

    /** The value of the row's order that the column shows. */
    public abstract Object getValue(TableRow row);

    @Override
    public Object getDisplayValue(TableRow row) {
        return getValue(row);
    }

    protected Settings getSettings() {
        return SETTINGS;
    }

    /** Makes the column's editor (see setCellEditor); a column without one is not edited. */
    protected void createEditor() {
    }

    protected void setCellEditor(TableCellEditor editor) {
        cellEditor = editor;
    }

    /** The editor of the column's cells, made on first use; null for none. */
    public TableCellEditor getCellEditor() {
        if (cellEditor == null) {
            createEditor();
        }
        return cellEditor;
    }

    /** Whether the row's cell may be edited; none may unless the column says so. */
    public boolean isEditable(TableRecord record, Object row) {
        return false;
    }

    /** Readies the editor for the row's cell. */
    public void customizeEditor(TableRecord record, Object row, Component renderer, boolean isSelected) {
    }

    /** Editing of the row's cell stopped. */
    public void editingStopped(TableRow row, boolean isSelected, Component comp) {
    }

    /** Stores the value edited in the row's cell. */
    public void storeValue(TableRecord record, Object row, Object value) {
    }

    /** Marks the cell as holding a change not yet sent. */
    protected void highlight(Component comp) {
        comp.setBackground(UiColors.FLAGGED_BACKGROUND);
        comp.setForeground(UiColors.FLAGGED_FOREGROUND);
    }

    /** Whether the column is offered among the order's additional parameters. */
    public AdditionalParameterType getAdditionalParameterType(TableRow order) {
        return AdditionalParameterType.INCLUDE;
    }

    public String getHeaderToolTip(TableRecord record) {
        return getToolTip();
    }
}
