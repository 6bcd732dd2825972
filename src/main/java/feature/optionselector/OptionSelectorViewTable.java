package feature.optionselector;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import feature.optionchain.ui.OptionChainViewTable;

import jclient.Article;
import jclient.TableRow;

import veldaren.ExtendedTableHeader;

import trader.option.data.OptionRow;

/**
 * The chain table of the option selector. A click selects the cell of an option, which the cells
 * decorator marks; a double click chooses that option. executeResize measures the columns and
 * keeps how much wider than the sidecar the table wants to be.
 */
public class OptionSelectorViewTable extends OptionChainViewTable {
	private static final long serialVersionUID = 1L;
	/** The shades of the strikes by scheme (grayscale, fall), nearest band first. */
	private static final Color[][] STRIKE_SHADES = {
			{ new Color(0xF2F2F2), new Color(0xD9D9D9), new Color(0xBFBFBF), new Color(0xA6A6A6) },
			{ new Color(0xFFE8A8), new Color(0xF7C06A), new Color(0xE0893A), new Color(0xB85C2A) } };
	private final OptionSelectorChainBuilderContext context;
	private final OptionSelectorTableModel dataModel;
	private final EdtTask updater;
	private final OptionChainMouseHandler decorator = new OptionChainMouseHandler();
	private int idealWidthOffset;

	public OptionSelectorViewTable(OptionSelectorChainBuilderContext context, OptionSelectorTableModel model,
			OptionSelectorDataModel columns, OptionSelectorTab host, ListSelectionModel selection,
			OptionChainOptions options, EdtTask updater, OptionSelectorConfig config, OptionSelectorController controller) {
		super(model, columns);
		this.context = context;
		this.dataModel = model;
		this.updater = updater;
		setSelectionModel(selection);
		setRowInset(options.getRowInset());
		decorator.install(this);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				onCellPressed(rowAtPoint(e.getPoint()), columnAtPoint(e.getPoint()), e.getClickCount());
			}
		});
	}

	/** The header configures itself for the selector when the panel asks it to. */
	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new ExtendedTableHeader(columnModel);
	}

	/** A press selects the option of the cell; a second press chooses it. */
	void onCellPressed(int row, int viewColumn, int clicks) {
		if (row < 0 || viewColumn < 0) {
			return;
		}
		int column = convertColumnIndexToModel(viewColumn);
		dataModel.setSelected(row, column);
		if (clicks > 1) {
			choose();
		}
	}

	/** Hands the selected option to the selector, as a selection of the chain; false without one. */
	boolean choose() {
		Article contract = dataModel.getSelectedContract();
		if (Article.isEmpty(contract)) {
			return false;
		}
		context.onSelected(contract, 1, null);
		return true;
	}

	@Override
	public TableRow[] getSelectedDataRows() {
		TableRow row = dataModel.getRowObject(dataModel.getSelectedRow(), dataModel.getSelectedColumn());
		return row == null ? new TableRow[0] : new TableRow[] { row };
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if (c instanceof JComponent) {
			((JComponent) c).setBorder(null);
			c.setBackground(getBackground());
			int modelColumn = convertColumnIndexToModel(column);
			if (dataModel.getColumn(modelColumn, row, null) instanceof OptionSelectorStrikeColumn) {
				shadeStrike(c, dataModel.getRowObject(row, modelColumn));
			}
			decorator.decorate(this, (JComponent) c, row, modelColumn);
		}
		return c;
	}

	/**
	 * A strike is shaded by how many steps of the configured size, in standard deviations of the
	 * selected expiry, it lies from the underlying's price: the nearest band is the lightest.
	 */
	private void shadeStrike(Component c, TableRow row) {
		double deviation = dataModel.getStrikeValue() * dataModel.getStdStep().getStep();
		double price = dataModel.getSelectorConfig().getQuotePrice();
		if (!(row instanceof OptionRow) || deviation <= 0 || price == Double.MAX_VALUE || price <= 0) {
			return;
		}
		int band = (int) Math.min(STRIKE_SHADES[0].length - 1,
				Math.abs(((OptionRow) row).getSpec().getStrike() / price - 1) / deviation);
		c.setBackground(STRIKE_SHADES[dataModel.getColorScheme().ordinal()][band]);
	}

	public void ignoreDragging(boolean ignore) {
		getTableHeader().setReorderingAllowed(!ignore);
	}

	public int getIdealWidthOffset() {
		return idealWidthOffset;
	}

	public void setIdealWidthOffset(int offset) {
		idealWidthOffset = offset;
	}

	/** Fits each column to its header and cells, and keeps the width beyond the sidecar's. */
	public void executeResize() {
		int total = 0;
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			int width = getTableHeader().getDefaultRenderer()
					.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, i).getPreferredSize().width;
			for (int row = 0; row < getRowCount(); row++) {
				width = Math.max(width, prepareRenderer(getCellRenderer(row, i), row, i).getPreferredSize().width);
			}
			column.setPreferredWidth(width + 8);
			total += width + 8;
		}
		setIdealWidthOffset(Math.max(0, total - OptionSelectorSidecarDialog.getMinHeight2()));
		revalidate();
	}

	static EdtTask getUpdater(OptionSelectorViewTable table) {
		return table.updater;
	}
}
