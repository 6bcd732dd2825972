package trader.option.gui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jclient.QuoteColors;
import jclient.TableRow;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

import jtable.basic.InteractiveTable;

import qmor.tickdot.TickDotCache;
import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotTableSource;
import qmor.tickdot.TickType;

import trader.option.data.TwinModel;

/**
 * The table of an option chain: calls and puts side by side over one twin model. An overline
 * (a client property of the table) marks the row of the underlying's price. A bid or ask cell
 * shows a tick dot of the way its price last moved (up or down colour), while its column's
 * tracker shows that the column ticks.
 */
public class OptionChainTable extends InteractiveTable implements TickDotTableSource {
	/** Client property holding the row under which the overline is drawn. */
	public static final String OVERLINE_ROW = "overlineRow";
	private static final QuoteColors COLORS = new QuoteColors();
	private static final int DOT = 5;

	private final TickDotCache tickDots = new TickDotCache(this);
	/** Per option row and price column: the price last shown and the way it last moved. */
	private final Map<TableRow, Map<Column, String>> prices = new HashMap<>();
	private final Map<TableRow, Map<Column, TickType>> moves = new HashMap<>();
	/** Per price column, the tick its tracker shows: dots are drawn while it is above 0. */
	private final Map<Column, Integer> shownTicks = new HashMap<>();

	public OptionChainTable(TableModel model) {
		this(model, null);
	}

	/** A table over the model with the columns; null columns are made from the model. */
	public OptionChainTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}

	/** The table's model, which is a twin model. */
	public TwinModel twinModel() {
		return (TwinModel) getModel();
	}

	public void removeOverline() {
		putClientProperty(OVERLINE_ROW, null);
		repaint();
	}

	@Override
	public JTable getTable() {
		return this;
	}

	/** Where a column's cells show their dot: the bid and ask columns at the right, clear of the price. */
	static TickDotLocation dotLocation(Column column) {
		return column instanceof BidPriceColumn || column instanceof AskPriceColumn ? TickDotLocation.RIGHT : TickDotLocation.NONE;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// the table's constructor tells of its first model before the fields are set
		if (tickDots != null && getModel() instanceof TwinModel) {
			trackTicks((TwinModel) getModel());
		}
	}

	/** Compares each price cell with the price it showed: the column's tracker takes how many cells moved. */
	private void trackTicks(TwinModel twin) {
		TableModel model = getModel();
		Set<TableRow> shown = new HashSet<>();
		for (int c = 0; c < model.getColumnCount(); c++) {
			Column column = null;
			int moved = 0;
			for (int r = 0; r < model.getRowCount(); r++) {
				TableRow row = twin.getRowObject(r, c);
				Column cellColumn = row == null ? null : twin.getColumn(c, r, row);
				if (dotLocation(cellColumn) == TickDotLocation.NONE) {
					continue;
				}
				column = cellColumn;
				shown.add(row);
				String price = String.valueOf(column.getDisplayValue(row));
				String before = prices.computeIfAbsent(row, k -> new HashMap<>()).put(column, price);
				TickType move = move(before, price);
				if (move != TickType.NONE) {
					moves.computeIfAbsent(row, k -> new HashMap<>()).put(column, move);
					moved++;
				}
			}
			if (column != null) {
				shownTicks.put(column, tickDots.getTickDot(column).updateTick(moved));
			}
		}
		prices.keySet().retainAll(shown);
		moves.keySet().retainAll(shown);
	}

	/** Up or down from the price before to the price now; none without both prices or a change. */
	static TickType move(String before, String now) {
		try {
			int sign = before == null ? 0 : Double.compare(Double.parseDouble(now), Double.parseDouble(before));
			return sign > 0 ? TickType.UP : sign < 0 ? TickType.DOWN : TickType.NONE;
		} catch (NumberFormatException e) {
			return TickType.NONE;
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!(getModel() instanceof TwinModel)) {
			return;
		}
		TwinModel twin = (TwinModel) getModel();
		Rectangle clip = g.getClipBounds();
		for (int r = 0; r < getRowCount(); r++) {
			for (int c = 0; c < getColumnCount(); c++) {
				Rectangle cell = getCellRect(r, c, false);
				if (clip != null && !clip.intersects(cell)) {
					continue;
				}
				int row = convertRowIndexToModel(r);
				int column = convertColumnIndexToModel(c);
				TableRow rowObject = twin.getRowObject(row, column);
				Column col = rowObject == null ? null : twin.getColumn(column, row, rowObject);
				Map<Column, TickType> rowMoves = moves.get(rowObject);
				TickType move = rowMoves == null ? null : rowMoves.get(col);
				if (move == null || shownTicks.getOrDefault(col, 0) <= 0) {
					continue;
				}
				int x = dotLocation(col) == TickDotLocation.LEFT ? cell.x + 2 : cell.x + cell.width - DOT - 2;
				g.setColor((move == TickType.UP ? COLORS.getUpColor() : COLORS.getDownColor()).getColor());
				g.fillOval(x, cell.y + (cell.height - DOT) / 2, DOT, DOT);
			}
		}
	}
}
