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

/**
 * Table that tracks the bounds of each switchable price group and refreshes its content when any
 * of them moves.
 */
public class ColumnBoundsTable extends SparseTable {

	@Override
	public FontType getFontType() {
		return FontType.QUOTE_DETAILS;
	}

	public Rectangle[] getPaintedBounds() {
		return paintedBounds;
	}

	public QuoteDetailsContent2 getContent() {
		return content;
	}

	public ColumnBoundsTable(SparseTableModel tablemodel){
		super(tablemodel);
		// Bound changes seen in paint trigger this pacer instead of refreshing directly.
		repaintTimer = UIPacer.create(100, new ChartRepaintTask(this));
	}

	/**
	 * i is the group count, and every getGroupIndex value must be below it or paint indexes past
	 * the arrays. The content becomes a child only after both arrays exist.
	 */
	public void initContent(QuoteDetailsContent2 quotedetailscontent2, int i) {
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
		// Before initContent the arrays are null, so only the table itself is painted.
		if(mode == 0 && paintedBounds == null)
			return;
		Columns columns = getColumnModel().getColumns();
		// Every slot is reset so that a group that is absent or has zero size compares as an empty
		// rectangle.
		for(int i = 0; i < currentBounds.length; i++)
			currentBounds[i].setBounds(EMPTY_RECT);
		Iterator iterator = columns.iterator();

		// collect the current bounds of every switchable price group
		while(iterator.hasNext()) {
			Column column = (Column) iterator.next();
			if(column instanceof SwitchablePricesGroupColumn) {
				SwitchablePricesGroupColumn switchablepricesgroupcolumn = (SwitchablePricesGroupColumn)column;
				int l = switchablepricesgroupcolumn.getGroupIndex();
				if(l > -1){
					Rectangle rectangle = switchablepricesgroupcolumn.getGroupBounds();
					if(rectangle != null && rectangle.width > 0 && rectangle.height > 0) {
						currentBounds[l].setBounds(rectangle);
					}
				}
			}
		}
		// Changes are copied into paintedBounds so the same bounds do not trigger again on the
		// next paint.
		for(int i1 = 0; i1 < currentBounds.length; i1++) {
			if(!paintedBounds[i1].equals(currentBounds[i1])) {
				paintedBounds[i1].setBounds(currentBounds[i1]);
				flag = true;
			}
		}
		if(flag)
			repaintTimer.trigger();
	}

	static QuoteDetailsContent2 contentOf(ColumnBoundsTable table) {
		return table.content;
	}

	private static final Rectangle EMPTY_RECT = new Rectangle();
	private Rectangle paintedBounds[];
	private Rectangle currentBounds[];
	private QuoteDetailsContent2 content;
	private final UIPacer repaintTimer;

}
