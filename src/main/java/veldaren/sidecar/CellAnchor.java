/*
 * Finds the table cell whose quote row holds the target article and returns that cell's rectangle
 * as the sidecar's anchor. getBounds and isRowVisible each repeat the full scan, so the anchor
 * follows the article when rows move.
 */
package veldaren.sidecar;

import java.awt.Rectangle;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.TableRow;
import jtable.basic.RowHeaderTable;
import jtable.row.RowSelectionHub;

/**
 * Anchors the SidecarBalloon to the table cell that shows the target article.
 *
 */
public class CellAnchor implements SidecarRowAnchor {
	@Override
	public RowHeaderTable<?> getTable() {
		return table;
	}
	
	private final RowSelectionHub rowModel;
	private final RowHeaderTable table;
	private final Article target;
	
	public CellAnchor(RowHeaderTable table, RowSelectionHub rowModel, Article target){
		this.rowModel=rowModel;
		this.table = table;
		this.target = target;
	}
		
	@Override
	public Rectangle getBounds() {
		return findCellRect(target);
	}

	/**
	 * Scans column by column, top to bottom within each column, and returns the first cell whose
	 * BaseQuoteRow article matches the target. Other row types and empty articles are skipped, and
	 * null means no cell holds the article.
	 */
	private Rectangle findCellRect(Article target) {
		boolean b=SidecarDialog.swapped;
		for(int col=0; col<rowModel.getColumnCount(); col++) {
			for(int row=0; row<rowModel.getRowCount(); row++) {
				TableRow r = rowModel.getRowAt(row, col);
				if(b)
					return null;
				if(!(r instanceof BaseQuoteRow)) 
					continue;
				BaseQuoteRow bqr = (BaseQuoteRow) r;
				Article a = bqr.getArticle();
				if(Article.isEmpty(a))
					continue;
				if(a.matches(target))
					return table.getCellRect(row, col, true);
			}
		}
		return null;
	}

	@Override
	public boolean isRowVisible() {
		return findCellRect(target)!=null;
	}
}
