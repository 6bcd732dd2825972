/*
 * Clickable cell part shown only for deletable underlying rows. render draws a decorated icon
 * label with a localized tooltip, a gap, then the primary text label. secondaryText here always
 * returns an empty string, so the optional third label is never added.
 */
package jcolumn;

import javax.swing.Box;
import javax.swing.JLabel;

import jclient.UnderlyingRow;

import jcolumn.style.StyleDecoratedRenderer;

import ji18n.Language;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.common.ColorSchemes;
import trader.common.ComponentFactory;

/**
 * Cell part offering deletion of the underlying row.
 */
final class DeleteUnderlyingRowRenderer
	extends ContractCellPart
{
	private DeleteUnderlyingRowRenderer()
	{
		super(null);
	}
	
	@Override
	protected ColorScheme icon()
	{
		return ColorSchemes.DELETE_UNDERLYING;
	}
	
	@Override
	protected boolean isApplicable(RowData o,CellRenderer cell)
	{
		return o instanceof UnderlyingRow && ((UnderlyingRow)o).isDeletable();
	}
	
	@Override
	protected String getTooltip(Layout layout, RowData o)
	{
		return Language.a("Click_to_delete_underlying_row");
	}
	
	@Override
	protected boolean isClickable()
	{
		return true;
	}
	
	@Override
	protected void render(Layout policy, RowData o, CellRenderer cell)
	{
		// Rows that are not applicable leave the cell untouched, so the icon, gap and labels only
		// ever appear together.
		if (!isApplicable(o, cell))
		{
			return;
		}
		
		ComponentFactory.decorate(
			cell.addText("", icon(), getTooltip(policy,o)));
		
		// Fixed 5-pixel gap between the icon and the text.
		cell.panel().add(Box.createHorizontalStrut(5));
		
		final String p1 = primaryText(policy, o, cell);

		final String p2 = secondaryText(p1, policy, o, cell);
		
		JLabel tickerComp = cell.addText(p1);
		
		// Styled cells take the shared decoration; other cells cap the label at its preferred
		// width so it does not stretch, with the minimum from ContractCellPart.
		if (cell instanceof StyleDecoratedRenderer)
		{
			ComponentFactory.decorate(tickerComp);
		}
		else
		{
			tickerComp.setMinimumSize(ContractCellPart.minimumTextSize());
			tickerComp.setMaximumSize(tickerComp.getPreferredSize());
		}
		
		// A third, decorated label is added only for non-empty secondary text.
		if (ChartUtils.isNotEmpty(p2))
		{
			ComponentFactory.decorate(cell.addText(p2));
		}
	}
	
	@Override
	protected String secondaryText(String s, Layout layout, RowData o, CellRenderer cell)
	{
		return "";
	}
	
	DeleteUnderlyingRowRenderer(PopupAccess access)
	{
		this();
	}
}
