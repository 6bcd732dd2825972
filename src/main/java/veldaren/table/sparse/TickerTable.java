package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import feature.font.FontType;

import jclient.AppContext;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.quotedetails.PricesGroupColumn;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

import pelbetec.HotkeyMouseEvent;

import trader.common.quote.Quote;

/**
 * A sparse table of one ticker row: each column of the layout draws its cell into a component of
 * its own, side by side. The mouse over a cell goes to its column; the hotkey zone events a column
 * dispatches back go on to the first ancestor that listens for clicks.
 */
public class TickerTable extends SparseTable {

	private final TickerTableModel tickerModel;
	private final TableColumnModel columnModel = new DefaultTableColumnModel();
	private final List<Column> shownColumns = new ArrayList<Column>();
	private final SparseRowIterator iterator = new SparseRowIterator(this);
	private int rowHeight = -1;
	private boolean headerVisible = true;
	private boolean active;
	private boolean dataVisible = true;
	private Quote quote;

	public TickerTable(TickerTableModel model) {
		super(model);
		this.tickerModel = model;
		model.setTable(this);
		setOpaque(true);
		setToolTipText("");
		MouseAdapter mouse = new CellMouseHandler();
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/** A ticker table takes its font type from its owner once built; it starts with the global one. */
	@Override
	protected FontType initialFontType() {
		return FontType.GLOBAL;
	}

	public TickerTableModel getSparseModel() {
		return tickerModel;
	}

	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	/** A size that replaces the computed one; null keeps it. */
	public Dimension getOverrideSize() {
		return null;
	}

	public boolean isOverlayMode() {
		return false;
	}

	/** Whether a click on the table trades. */
	public boolean isInteractive() {
		return false;
	}

	public OverlineModel<TableRow> createOverlineModel(OverlineDataType type) {
		return null;
	}

	public boolean isScrollable() {
		Layout layout = tickerModel.getLayout();
		return layout != null && layout.isScrollable();
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
		revalidate();
	}

	public void setHeaderVisible(boolean visible) {
		this.headerVisible = visible;
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public void setQuote(Quote quote) {
		this.quote = quote;
		refreshData();
	}

	public Quote getQuote() {
		return quote;
	}

	public void setActive(boolean active) {
		this.active = active;
		refreshData();
	}

	public boolean isActive() {
		return active;
	}

	/** Hides the values of the cells until they are shown again. */
	public void setDataVisible(boolean visible) {
		this.dataVisible = visible;
		for (Component c : getComponents()) {
			c.setVisible(visible);
		}
		if (visible) {
			refreshData();
		}
	}

	/** Whether a column of the layout is anchored to a point of the ticket. */
	public boolean isAnchorsEnabled() {
		for (Column c : shownColumns) {
			if (c instanceof AnchoredColumn) {
				return true;
			}
		}
		return false;
	}

	/** The x offset of the cells from the table's left edge. */
	public int getCellOffset(int row, int column) {
		return getInsets().left;
	}

	/** The bounds of the cell of the column index, or an empty rectangle when none. */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		if (column < 0 || column >= getComponentCount()) {
			return new Rectangle();
		}
		Rectangle r = getComponent(column).getBounds();
		if (includeSpacing) {
			int gap = columnModel.getColumnMargin();
			r.x -= gap / 2;
			r.width += gap;
		}
		return r;
	}

	/** Builds the cells of the layout's columns again. */
	public void refreshColumns() {
		removeAll();
		shownColumns.clear();
		Layout layout = tickerModel.getLayout();
		if (layout != null) {
			int index = 0;
			for (Column c : layout.getColumns()) {
				if (c instanceof PricesGroupColumn) {
					PricesGroupColumn g = (PricesGroupColumn) c;
					if (g.getLayout() != layout) {
						g.initialize(AppContext.instance(), layout, index);
					}
				}
				shownColumns.add(c);
				add(createCell(c));
				index++;
			}
		}
		refreshData();
	}

	private Component createCell(Column c) {
		if (c instanceof PricesGroupColumn) {
			return ((PricesGroupColumn) c).getCellComponent(null);
		}
		return new JLabel();
	}

	/** Draws the row into the cells again. */
	public void refreshData() {
		TableRow row = tickerModel.getRow();
		for (int i = 0; i < shownColumns.size() && i < getComponentCount(); i++) {
			Column c = shownColumns.get(i);
			Component cell = getComponent(i);
			boolean applicable = row != null && (!(c instanceof PricesGroupColumn) || ((PricesGroupColumn) c).isApplicable(row));
			cell.setVisible(dataVisible && applicable);
			if (!applicable) {
				continue;
			}
			if (c instanceof SparseColumn) {
				((SparseColumn) c).configureCell(tickerModel, row, cell, false, active);
			} else if (c instanceof ResizableColumn) {
				((ResizableColumn) c).customizeRenderer(iterator, row, cell, true, active);
			} else if (cell instanceof JLabel) {
				Object value = c.value(row);
				((JLabel) cell).setText(value == null ? "" : String.valueOf(value));
			}
		}
		revalidate();
		repaint();
	}

	/** Forgets the hover of the cells. */
	public void reset() {
		for (Column c : shownColumns) {
			if (c instanceof HoverAwareColumn) {
				((HoverAwareColumn) c).setHovered(false);
			}
			if (c instanceof PricesGroupColumn) {
				((PricesGroupColumn) c).clearMouse();
			}
		}
	}

	/** Lays the table out again at the size of its cells. */
	public void recalculateSize() {
		setPreferredSize(null);
		Dimension d = getOverrideSize();
		if (d == null) {
			d = getPreferredSize();
			if (rowHeight > 0) {
				d = new Dimension(d.width, Math.max(d.height, rowHeight));
			}
		}
		setPreferredSize(d);
		revalidate();
	}

	@Override
	public void destroy() {
		shownColumns.clear();
		super.destroy();
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		int i = columnAt(e);
		if (i < 0) {
			return null;
		}
		Column c = shownColumns.get(i);
		TableRow row = tickerModel.getRow();
		if (c instanceof SparseColumn) {
			return emptyToNull(((SparseColumn) c).getToolTip(tickerModel, row, e));
		}
		if (c instanceof TooltipColumn) {
			return emptyToNull(((TooltipColumn) c).tooltipText(iterator, row, e));
		}
		return null;
	}

	private static String emptyToNull(String s) {
		return s == null || s.isEmpty() ? null : s;
	}

	@Override
	protected void paintChildren(Graphics g) {
		super.paintChildren(g);
		TableOverlay overlay = tickerModel.getOverlay();
		if (overlay != null) {
			overlay.paintOverlay(g, this);
		}
	}

	private int columnAt(MouseEvent e) {
		for (int i = 0; i < getComponentCount() && i < shownColumns.size(); i++) {
			Component c = getComponent(i);
			if (c.isVisible() && c.getBounds().contains(e.getPoint())) {
				return i;
			}
		}
		return -1;
	}

	/** Hands a hotkey zone event to the first ancestor that listens for clicks. */
	private void passOn(HotkeyMouseEvent e) {
		for (Container p = getParent(); p != null; p = p.getParent()) {
			MouseListener[] listeners = p.getMouseListeners();
			if (listeners.length > 0) {
				HotkeyMouseEvent moved = new HotkeyMouseEvent(SwingUtilities.convertMouseEvent(this, e, p), e.getZone());
				for (MouseListener l : listeners) {
					if (e.getID() == MouseEvent.MOUSE_CLICKED) {
						l.mouseClicked(moved);
					}
				}
				return;
			}
		}
	}

	/** Hands the mouse over a cell to the cell's column. */
	private final class CellMouseHandler extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e instanceof HotkeyMouseEvent) {
				passOn((HotkeyMouseEvent) e);
				return;
			}
			forward(e);
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (!(e instanceof HotkeyMouseEvent)) {
				forward(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (!(e instanceof HotkeyMouseEvent)) {
				forward(e);
			}
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			forward(e);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			reset();
			refreshData();
		}

		private void forward(MouseEvent e) {
			int index = columnAt(e);
			TableRow row = tickerModel.getRow();
			for (int i = 0; i < shownColumns.size(); i++) {
				Column c = shownColumns.get(i);
				if (c instanceof HoverAwareColumn) {
					((HoverAwareColumn) c).setHovered(i == index);
				}
				if (c instanceof PricesGroupColumn) {
					if (i == index) {
						((PricesGroupColumn) c).trackMouse(e);
					} else {
						((PricesGroupColumn) c).clearMouse();
					}
				}
			}
			if (index >= 0 && row != null) {
				Column c = shownColumns.get(index);
				if (c instanceof SparseColumn) {
					((SparseColumn) c).handleMouseEvent(tickerModel, row, e);
				} else if (c instanceof MouseAwareColumn) {
					((MouseAwareColumn) c).onMouseHover(iterator, row, e);
				}
			}
			refreshData();
		}
	}
}
