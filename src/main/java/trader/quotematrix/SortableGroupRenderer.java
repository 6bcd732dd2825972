/*
 * Header renderer for sortable groups. It keeps its content centred, puts the text left of the
 * icon, and installs SortableGroupLabelUI, which positions the icon using the original paint
 * rectangle stored here. The sort icon is picked from the sort direction, and a null icon never
 * replaces the current one.
 */
package trader.quotematrix;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import jcolumn.MultiTextRenderer;
import jcolumn.sort.SortDirection;

import jutils.ChartUtils;

import trader.common.ColorScheme;

public class SortableGroupRenderer extends MultiTextRenderer {
	private Rectangle m_origPaintRectangle;

	/**
	 * The label UI reads this rectangle during layout.
	 */
	public void origPaintRectangle (Rectangle r){
		m_origPaintRectangle = r;
	}

	protected SortableGroupRenderer(){
		setHorizontalAlignment(SwingConstants.CENTER);
		super.setHorizontalTextPosition(SwingConstants.LEFT);
	}

	@Override
	public void updateUI(){
		// Every look-and-feel update installs a fresh SortableGroupLabelUI, so the icon placement
		// survives theme changes.
		setUI(new SortableGroupLabelUI(this));
	}

	private void addAscending(SortDirection sorttype){
		// Any direction that is not ascending gets the descending icon.
		setIcon((!sorttype.ascending() ? ColorScheme.SORT_DESCENDING : ColorScheme.SORT_ASCENDING).getIcon());
	}

	@Override
	public void setHorizontalAlignment(int i){
		// Only 0, SwingConstants.CENTER, is accepted from callers. setText sets the alignment
		// through super instead.
		if(i == 0)
			super.setHorizontalAlignment(i);
	}

	@Override
	public void setText(String s){
		boolean flag = QuoteMatrixPage.enabled;
		int j;
		if(ChartUtils.hasText(s))
			j = 1;
		else
			j = 0;
		// With QuoteMatrixPage.enabled false, text that ChartUtils.hasText accepts gives 2
		// (SwingConstants.LEFT), and other text stays centred at 0.
		if(j != 0)
			j = flag ? 0 : 2;
		super.setHorizontalAlignment(j);
		super.setText(s);
	}

	@Override
	public void setIcon(Icon icon){
		// A null icon is ignored, so the last sort icon stays until another icon is set.
		if(icon != null)
			super.setIcon(icon);
	}

	static void applySortIcon(SortableGroupRenderer renderer, SortDirection sorttype){
		renderer.addAscending(sorttype);
	}

	static Rectangle origPaintRectangleOf(SortableGroupRenderer renderer){
		return renderer.m_origPaintRectangle;
	}
}
