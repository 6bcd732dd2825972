/*
 * Styled Wintab preset using the default color schema style; adding default columns puts in column
 * 3900 only.
 */
package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

final class StyledDefaultLayout extends NamedPreset
{
	StyledDefaultLayout(String name, int[] visible, int[] required)
	{
		super(name, visible, required);
	}
	
	@Override
	public boolean isStyled()
	{
		return true;
	}
	
	@Override
	public boolean isWintab()
	{
		return true;
	}
	
	@Override
	public WintabColorSchemaStyle getColorSchemaStyle()
	{
		return WintabColorSchemaStyle.DEFAULT;
	}
	
	@Override
	public void addDefaultColumns(Columns columnSet)
	{
		columnSet.addColumnId(3900);
	}
}
