/*
 * Lays out one cell per model column, a grey header label over a bold white value label, and keeps
 * the screen bounds of the switchable price groups so that a QuoteDetailsOverlay can follow them.
 * refreshLayout rebuilds the cells and adds the overlay after them. It then calls updateRows,
 * which fills the values and hands each cell's bounds to its group column. paint reads those group
 * bounds back into currentBounds and copies any change into paintedBounds. On a change it triggers
 * a paced TableRepaintTask that refreshes the overlay and repaints. The Scrollable methods follow
 * autoResizeMode and fillsViewportHeight.
 */
package trader.quotedetails;

import feature.font.FontType;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Iterator;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.quotedetails.SwitchablePricesGroupColumn;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

import jutils.thread.UIPacer;

public class ColumnBoundsTable extends SparseTable implements javax.swing.Scrollable {

	@Override
	public FontType getFontType() {
		return FontType.QUOTE_DETAILS;
	}

	public Rectangle[] getPaintedBounds() {
		return paintedBounds;
	}

	public QuoteDetailsOverlay getContent() {
		return content;
	}

	public ColumnBoundsTable(SparseTableModel model){
		super(model);
		// paint only triggers this pacer and does not repaint directly, because a repaint
		// requested from inside paint would run paint again.
		repaintTimer = UIPacer.create(100, new TableRepaintTask(this));
	}

	/**
	 * i is the number of group slots, one per group index. Both arrays get i fresh rectangles.
	 * paint skips its bounds work while paintedBounds is still null, so this has to run before the
	 * bounds are tracked.
	 */
	public void initContent(QuoteDetailsOverlay quotedetailscontent2, int i) {
		int mode = QuoteDetailsFlags.mode;
		content = quotedetailscontent2;
		paintedBounds = new Rectangle[i];
		currentBounds = new Rectangle[i];
		for(int j = 0; j < i; j++) {
			paintedBounds[j] = new Rectangle();
			currentBounds[j] = new Rectangle();
			if(mode != 0) {
				return;
			}
		}

		super.add(content);
	}

	@Override
	public void paint(Graphics g){
		boolean flag = false;
		int mode = QuoteDetailsFlags.mode;
		super.paint(g);
		if(mode == 0 && paintedBounds == null)
			return;
		// Every slot is reset first. A group that is gone, or whose bounds are null or zero-sized,
		// reads as empty in this pass.
		Columns columns = getColumnModel().getColumns();
		for(int i = 0; i < currentBounds.length; i++)
			currentBounds[i].setBounds(EMPTY_RECT);
		Iterator iterator = columns.iterator();

		// collect the current bounds of every switchable price group
		while(iterator.hasNext()) {
			Column column = (Column) iterator.next();
			if(column instanceof SwitchablePricesGroupColumn) {
				SwitchablePricesGroupColumn switchablePricesGroupColumn = (SwitchablePricesGroupColumn)column;
				int l = switchablePricesGroupColumn.getGroupIndex();
				// A group index of -1 has no slot. Any other index must be below the length that
				// initContent was given.
				if(l > -1){
					Rectangle rectangle = switchablePricesGroupColumn.getGroupBounds();
					if(rectangle != null && rectangle.width > 0 && rectangle.height > 0) {
						currentBounds[l].setBounds(rectangle);
					}
				}
			}
		}
		// If group 0 moves from (0,0,80,30) to (80,0,80,30), slot 0 is copied and one trigger
		// follows. If nothing moved there is no trigger, so paint does not keep scheduling
		// repaints.
		for(int i1 = 0; i1 < currentBounds.length; i1++) {
			if(!paintedBounds[i1].equals(currentBounds[i1])) {
				paintedBounds[i1].setBounds(currentBounds[i1]);
				flag = true;
			}
		}
		if(flag)
			repaintTimer.trigger();
	}

	/**
	 * TableRepaintTask reaches the overlay through this accessor.
	 */
	static QuoteDetailsOverlay contentOf(ColumnBoundsTable table) {
		return table.content;
	}

	/** The cells of the table: a header and a value label a column. */
	private final java.util.List<javax.swing.JLabel[]> cells = new java.util.ArrayList<javax.swing.JLabel[]>();
	private final java.util.List<Column> cellColumns = new java.util.ArrayList<Column>();
	private int rowHeight;
	private java.awt.Insets cellInsets = new java.awt.Insets(0, 0, 0, 0);
	private int autoResizeMode;
	private boolean fillsViewportHeight;
	private QuoteDetailsListener detailsListener;

	/**
	 * The cast throws ClassCastException for any model that is not a SparseLayoutTableModel.
	 */
	public veldaren.table.sparse.SparseLayoutTableModel getSparseModel() {
		return (veldaren.table.sparse.SparseLayoutTableModel) getModel();
	}

	/** The columns the table shows. */
	public veldaren.table.sparse.SparseLayoutTableModel.LayoutColumns getColumnModel() {
		return getSparseModel().getColumnSet();
	}

	/** The height of the cells; 1 or less lets them take their natural height. */
	public void setRowHeight(int height) {
		// refreshLayout rebuilds every cell, so the new height takes effect immediately.
		rowHeight = height;
		refreshLayout();
	}

	/**
	 * Only top and bottom are used. They are clamped at 0 and padded by 2, so a top inset of 3
	 * gives a 5-pixel border. Left and right are fixed at 6.
	 */
	public void setCellInsets(java.awt.Insets insets) {
		cellInsets = insets;
		refreshLayout();
	}

	/** How the cells share out the width (a JTable auto resize mode). */
	public void setAutoResizeMode(int mode) {
		// This is read only by getScrollableTracksViewportWidth, and no relayout follows.
		autoResizeMode = mode;
	}

	public void setFillsViewportHeight(boolean fills) {
		fillsViewportHeight = fills;
	}

	public java.awt.Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(java.awt.Rectangle visible, int orientation, int direction) {
		// A unit scroll is always 10 pixels, in either orientation.
		return 10;
	}

	public int getScrollableBlockIncrement(java.awt.Rectangle visible, int orientation, int direction) {
		// A block scroll moves by one full visible height or width.
		return orientation == javax.swing.SwingConstants.VERTICAL ? visible.height : visible.width;
	}

	/** The cells take the viewport's width unless the table resizes none of them. */
	public boolean getScrollableTracksViewportWidth() {
		return autoResizeMode != javax.swing.JTable.AUTO_RESIZE_OFF;
	}

	public boolean getScrollableTracksViewportHeight() {
		return fillsViewportHeight;
	}

	public void setDetailsListener(QuoteDetailsListener listener) {
		detailsListener = listener;
	}

	/** Makes a cell a column of the layout: its header over its value, a click telling the listener. */
	public void refreshLayout() {
		removeAll();
		cells.clear();
		cellColumns.clear();
		int groups = 0;
		for (final Column column : getColumnModel().getColumns()) {
			javax.swing.JLabel header = new javax.swing.JLabel(column.getHeaderText(), javax.swing.SwingConstants.CENTER);
			javax.swing.JLabel value = new javax.swing.JLabel("", javax.swing.SwingConstants.CENTER);
			header.setForeground(java.awt.Color.LIGHT_GRAY);
			value.setForeground(java.awt.Color.WHITE);
			header.setFont(getFont());
			value.setFont(getFont().deriveFont(java.awt.Font.BOLD));
			javax.swing.JPanel cell = new javax.swing.JPanel(new java.awt.GridLayout(2, 1));
			cell.setOpaque(false);
			cell.setBorder(javax.swing.BorderFactory.createEmptyBorder(Math.max(0, cellInsets.top) + 2, 6, Math.max(0, cellInsets.bottom) + 2, 6));
			cell.add(header);
			cell.add(value);
			if (rowHeight > 1) {
				// Only the height is fixed; the width stays the cell's natural preferred width.
				cell.setPreferredSize(new java.awt.Dimension(cell.getPreferredSize().width, rowHeight));
			}
			// The listener is read at click time, so setDetailsListener still works after the
			// cells exist. With no listener a click does nothing.
			cell.addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if (detailsListener != null) {
						detailsListener.detailClicked(column);
					}
				}
			});
			super.add(cell);
			cells.add(new javax.swing.JLabel[] { header, value });
			cellColumns.add(column);
			if (column instanceof SwitchablePricesGroupColumn) {
				groups = Math.max(groups, ((SwitchablePricesGroupColumn) column).getGroupIndex() + 1);
			}
		}
		if (content == null) {
			initContent(new QuoteDetailsOverlay(this), groups);
		} else {
			super.add(content);
		}
		// The new labels are filled at once, before revalidate lays them out.
		updateRows();
		revalidate();
	}

	public void updateColumns() {
		refreshLayout();
	}

	/** Shows the values of the row's contract, and where the price groups are drawn. */
	public void updateRows() {
		// With no quote row, every value is blank but the headers are still set.
		jclient.BaseQuoteRow row = getSparseModel().getQuoteRow();
		for (int i = 0; i < cells.size(); i++) {
			Column column = cellColumns.get(i);
			Object value = row == null ? null : column.getDisplayValue(row);
			cells.get(i)[0].setText(column.getHeaderText());
			cells.get(i)[1].setText(value == null ? "" : String.valueOf(value));
			// The count check guards the component index.
			if (column instanceof SwitchablePricesGroupColumn && getComponentCount() > i) {
				((SwitchablePricesGroupColumn) column).setGroupBounds(getComponent(i).getBounds());
			}
		}
		repaint();
	}

	public void repaintRows() {
		updateRows();
	}

	/** Measures the preferred size again from the cells. */
	public void updatePreferredSize() {
		// Clearing the fixed size makes Swing compute the preferred size from the children again.
		setPreferredSize(null);
		revalidate();
	}

	/**
	 * This is shared by all instances and is only read through setBounds.
	 */
	private static final Rectangle EMPTY_RECT = new Rectangle();
	/**
	 * paintedBounds holds the group bounds seen at the last change; currentBounds is per-paint
	 * scratch.
	 */
	private Rectangle paintedBounds[];
	private Rectangle currentBounds[];
	private QuoteDetailsOverlay content;
	private final UIPacer repaintTimer;

}
