/*
 * Swing label UI for SortableGroupRenderer. After the standard layout, it moves the icon rectangle
 * according to the renderer's original paint rectangle. layoutCL receives the view, icon and text
 * rectangles in that order, so rec2 is the icon and rec3 the text.
 */
package trader.quotematrix;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

import veldaren.plaf.JtsLabelUI;

class SortableGroupLabelUI extends JtsLabelUI {
	final SortableGroupRenderer this$0;

	SortableGroupLabelUI(SortableGroupRenderer renderer){
		this$0 = renderer;
	}

	@Override
	protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle rec1, Rectangle rec2, Rectangle rec3){
		boolean flag = QuoteMatrixPage.enabled;
		String s1 = super.layoutCL(label, fontMetrics, text, icon, rec1, rec2, rec3);
		// this$0 is the renderer this UI serves. With QuoteMatrixPage.enabled false and no
		// original rectangle stored, the standard layout is kept.
		Rectangle rectangle = SortableGroupRenderer.origPaintRectangleOf(this$0);
		if(!flag){
			if(rectangle == null)
				return s1;
			rectangle = rec3;
		}
		// right edge of the text and right edge of the original paint area
		int f = rectangle.x + rec3.width;
		int h = SortableGroupRenderer.origPaintRectangleOf(this$0).x
				+ SortableGroupRenderer.origPaintRectangleOf(this$0).width;
		// With QuoteMatrixPage.enabled false, f is the text's right edge and h the original area's
		// right edge. If h < f, the icon sits right after the text. If they are equal, it stays
		// put. If the icon starts left of the area, it is centred in the area.
		if(!flag){
			if(h < f){
				rec2.x = f;
				return s1;
			}
			if(h <= f)
				return s1;
			if(rec2.x < SortableGroupRenderer.origPaintRectangleOf(this$0).x){
				rec2.x = SortableGroupRenderer.origPaintRectangleOf(this$0).x
						+ (SortableGroupRenderer.origPaintRectangleOf(this$0).width - rec2.width) / 2;
				return s1;
			}
		} else if(h < f){
			rec2.x = SortableGroupRenderer.origPaintRectangleOf(this$0).x
					+ (SortableGroupRenderer.origPaintRectangleOf(this$0).width - rec2.width) / 2;
		}
		// The icon is centred in the gap between the text and the area's right edge. With text
		// ending at 60, the edge at 100 and an icon 10 wide, x becomes 60 + (100 - 60 - 10) / 2 =
		// 75.
		rec2.x = f + (h - f - rec2.width) / 2;
		return s1;
	}
}
