/*
 * Table UI for the quote matrix that takes its default font from the attached table and stretches
 * constant description cells across the row.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;

import veldaren.table.SpanTableUI;

/**
 * 报价表的表格UI
 */
class QuoteMatrixTableUI extends SpanTableUI {

	private QuoteMatrixTableUI() {
	}

	@Override
	protected Font getDefaultFont() {
		return this.table != null ? this.table.getFont() : super.getDefaultFont();
	}

	/** const描述时跨越到最后一列 */
	@Override
	protected void paintCell(boolean constDesc, Rectangle cellRect, int viewRow, int viewColumn, 
			int rowSpan, int colSpan, Component comp) 
	{
		// Copied before painting so the width can be compared afterwards.
		Rectangle origCellRect = new Rectangle(cellRect);
		// A constant description cell spans columnCount - 1, e.g. 6 on a 7-column table, instead
		// of its own colSpan.
		int colSpanAdjust = constDesc ? this.table.getColumnCount() - 1 : colSpan;
		super.paintCell(constDesc, cellRect, viewRow, viewColumn, rowSpan, colSpanAdjust, comp);
		if(comp instanceof SortableGroupRenderer) {
			//单元格被放宽时，把原始矩形交给渲染器
			SortableGroupRenderer renderer = (SortableGroupRenderer)comp;
			renderer.origPaintRectangle(cellRect.width>origCellRect.width?origCellRect:null);
		}
	}
}
