/*
 * Shows the legs of a ChainSelection in a table whose columns come from a StrategyLegLayout. Each
 * TableColumn's identifier is an OptionLegColumn, and every cell call goes to that column together
 * with the selection and the leg of the row. These calls cover the renderer, the editor and their
 * setup, editability, value writes and the header. The layout's widths, row selection and header
 * visibility are applied at construction and again on every layout change. goPink swaps the
 * background while the current one is kept for later.
 */
package trader.option.combo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jtable.basic.IColumn;

import pelbetec.selection.SelectionProvider;

/**
 * The table of the legs of a strategy in the spread builder, laid out by its leg layout: each
 * column of the layout renders, edits and takes the values of its cells, and names its header.
 * Its background turns pink while the strategy is in an error state.
 */
public abstract class ChainStrategy extends JTable implements SelectionProvider {
	private static final Color PINK = new Color(255, 220, 220);

	private final StrategyLegLayout layout = new StrategyLegLayout();
	private Color normalBackground;

	protected ChainStrategy(ChainSelection selection) {
		super(selection);
		// The column model comes from the layout and its identifiers must stay OptionLegColumn for
		// the casts below. Automatic column creation could replace those columns with defaults.
		setAutoCreateColumnsFromModel(false);
		setColumnModel(layout.createColumnModel());
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			final TableColumn column = getColumnModel().getColumn(i);
			// A column that supplies its own header renderer draws its header itself. Otherwise a
			// centred label shows the column's header text with the standard header border.
			column.setHeaderRenderer(new DefaultTableCellRenderer() {
				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int col) {
					OptionLegColumn<?> leg = legColumn(column);
					TableCellRenderer own = leg.getHeaderRenderer();
					if (own != null) {
						return own.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
					}
					JLabel label = (JLabel) super.getTableCellRendererComponent(table, leg.getHeaderText(), isSelected,
							hasFocus, row, col);
					label.setHorizontalAlignment(SwingConstants.CENTER);
					label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
					return label;
				}
			});
		}
		// The layout gets the table font's metrics before the first applyLayout below reads the
		// columns' preferred widths.
		layout.updateFontMetrics(getFontMetrics(getFont()));
		// Every change to the layout reapplies widths, row selection and header visibility.
		layout.addLayoutListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				applyLayout();
			}
		});
		applyLayout();
	}

	public StrategyLegLayout getLegLayout() {
		return layout;
	}

	/** Takes the widths and switches of the layout. */
	private void applyLayout() {
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			// Each column gets 8 pixels of room beyond the width its leg column prefers.
			column.setPreferredWidth(legColumn(column).getPreferredWidth() + 8);
		}
		setRowSelectionAllowed(layout.isSelectionEnabled());
		// The header can be null when the table has none, so it is checked before use.
		if (getTableHeader() != null) {
			getTableHeader().setVisible(layout.isHeaderVisible());
		}
	}

	private static OptionLegColumn<?> legColumn(TableColumn column) {
		return (OptionLegColumn<?>) column.getIdentifier();
	}

	private OptionLegColumn<?> legColumnAt(int viewColumn) {
		IColumn column = (IColumn) getColumnModel().getColumn(viewColumn).getIdentifier();
		return (OptionLegColumn<?>) column;
	}

	private ChainSelection selection() {
		return (ChainSelection) getModel();
	}

	private LegRow legAt(int row) {
		// The view row is converted to the model's index. Column 0 is enough because every cell of
		// a row holds the same LegRow.
		return (LegRow) getModel().getValueAt(convertRowIndexToModel(row), 0);
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return legColumnAt(column).getRenderer(selection(), legAt(row));
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		legColumnAt(column).configureEditor(selection(), legAt(row), component, isRowSelected(row), false);
		return component;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// A frozen layout makes every cell read-only, whatever its column allows.
		return !layout.isFrozen() && legColumnAt(column).canEdit(selection(), legAt(row));
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		return legColumnAt(column).getEditor(selection(), legAt(row));
	}

	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		Component component = super.prepareEditor(editor, row, column);
		legColumnAt(column).configureEditor(selection(), legAt(row), component, true);
		return component;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		// The leg column writes the value into the leg and the selection itself, instead of going
		// through the model's setValueAt.
		legColumnAt(column).setValueAt(selection(), legAt(row), value);
	}

	public void goPink(boolean pink) {
		// The first call stores the current background, so a later goPink(false) restores it.
		if (normalBackground == null) normalBackground = getBackground();
		setBackground(pink ? PINK : normalBackground);
	}

	/** Stops listening to the selection. */
	public void destroy() {
		// Removes this table from the model's listeners, to which the JTable constructor added it.
		getModel().removeTableModelListener(this);
	}
}
