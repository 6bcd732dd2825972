/*
 * Contract cell part for customizable, tagged table rows, drawn with the custom-fields color
 * scheme. Its primary text is empty when the cell already has custom fields, and it never shows
 * secondary text.
 */
package jcolumn;

import jclient.TableRow;

import trader.common.ColorScheme;
import trader.common.ColorSchemes;
import trader.common.tag.ChainTags;

final class CustomFieldRenderer
	extends ContractCellPart
{
	private CustomFieldRenderer()
	{
		super(null);
	}
	
	@Override
	protected ColorScheme icon()
	{
		return ColorSchemes.CUSTOM_FIELDS;
	}
	
	@Override
	protected boolean isApplicable(RowData o, CellRenderer p1)
	{
		// Data that is not a TableRow fails before the cast, and isTagged is only consulted for
		// customizable rows.
		boolean result = o instanceof TableRow;
		
		result = result ? ((TableRow)o).isCustomizable() : false;
		
		result = result && isTagged(o);
		
		return result;
	}
	
	@Override
	protected String getTooltip(Layout layout, RowData o)
	{
		return isTagged(o) ? ChainTags.CUSTOM_FIELDS.getText() : null;
	}
	
	@Override
	protected String primaryText(Layout layout, RowData o, CellRenderer cell)
	{
		return cell.hasCustomFields() ? "" : super.primaryText(layout, o, cell);
	}
	
	@Override
	public String secondaryText(String s, Layout p2, RowData p3, CellRenderer p4)
	{
		return null;
	}
	
	CustomFieldRenderer(PopupAccess access)
	{
		this();
	}
}
