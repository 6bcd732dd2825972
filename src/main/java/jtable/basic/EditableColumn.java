package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column of a row table whose cells may be edited: rows of type R in a model of type M. The
 * column gives each cell its renderer and editor and fills them from the row; the table asks it
 * whether a cell can be edited and hands it the edited value.
 */
public abstract class EditableColumn<R, M> implements IColumn {

	public abstract int getId();

	public abstract String getHeaderText();

	/** The width the column asks for. */
	public abstract int getPreferredWidth();

	/** The renderer of the header cell; null for the table's own. */
	public TableCellRenderer getHeaderRenderer() {
		return null;
	}

	/** The renderer of the column's cells. */
	public TableCellRenderer getRenderer(M model) {
		return TextRenderer.DEFAULT;
	}

	/** The editor of the row's cell; a text field by default. */
	public TableCellEditor getEditor(M model, R row) {
		return new javax.swing.DefaultCellEditor(new javax.swing.JTextField());
	}

	/** Fills the editor (or renderer) component with the row's cell. */
	public abstract void configureEditor(M model, R row, Component editor, boolean isSelected);

	/** Fills the component with the row's cell; changePosition is set when the cell moved since it was last shown. */
	public void configureEditor(M model, R row, Component editor, boolean isSelected, boolean changePosition) {
		configureEditor(model, row, editor, isSelected);
	}

	public abstract boolean canEdit(M model, R row);

	/** Takes the edited value into the row. */
	public abstract void setValueAt(M model, R row, Object value);

	/** The tooltip of the column's header; null for none. */
	public String getTooltip(M model) {
		return null;
	}

	/** A click on the header of a clickable column. */
	public void headerClicked(RowHeaderTable<R> table, MouseEvent e) {
	}

	/** A click on a cell of a clickable column. */
	public void cellClicked(M model, R row, MouseEvent e) {
	}

	public boolean acceptsRow(Object visitor, Object row) {
		return true;
	}

	@Override
	public String toString() {
		return getHeaderText();
	}
}
