/*
 * Fixed, non-editable, styled Wintab preset using the default color scheme. createLayout builds
 * the base layout, applies the panel colors and sets preferred widths for selected column ids, and
 * createDefaultLayout also makes the result compact and scrollable. Only column 3004 reports as
 * locked, and extra columns are cleared rather than added.
 */
package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.UiColors;

public final class ExtendedLayout
	extends NamedPreset
{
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
	public boolean isEditable()
	{
		return false;
	}
	
	@Override
	public boolean isFixed()
	{
		return true;
	}
	
	@Override
	public boolean isSkinned()
	{
		return false;
	}
	
	@Override
	public WintabColorSchemaStyle getColorSchemaStyle()
	{
		return WintabColorSchemaStyle.DEFAULT;
	}

	public ExtendedLayout(String name, int[] visible, int[] required)
	{
		super(name, visible, required);
	}
	
	@Override
	public void addDefaultColumns(Columns columnSet)
	{
		// Column 3900 goes in first, then the extended default set.
		columnSet.addColumnId(3900);
		columnSet.addColumn(StandardColumns.EXTENDED_DEFAULT);
	}
	
	@Override
	public boolean isLocked(int columnId){
		return columnId == 3004;
	}

	@Override
	public Layout createLayout()
	{
		final Layout panelLayout = super.createLayout();
		
		panelLayout.setBackgroundColor(UiColors.PANEL_BACKGROUND);
		panelLayout.setForegroundColor(UiColors.PANEL_FOREGROUND);
		
		panelLayout.setGridColor(UiColors.PANEL_LINE);
		panelLayout.setBorderColor(UiColors.PANEL_LINE);
		panelLayout.setSelectionColor(UiColors.PANEL_SELECTION);
		
		applyColumnSettings(panelLayout);
		
		return panelLayout;
	}
	
	private void applyColumnSettings(Layout layout)
	{
		// Each width applies only when that column id exists in the layout; missing ids are
		// skipped.
		Column unsets = layout.findColumn(3692);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(16);
		}
		
		unsets = layout.findColumn(3004);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(90);
		}
		
		unsets = layout.findColumn(3090);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(34);
		}
		
		unsets = layout.findColumn(3210);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(55);
		}
		
		unsets = layout.findColumn(3900);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(16);
			// Column 3900 may also shrink to zero width.
			unsets.setMinWidth(0);
		}
		
		unsets = layout.findColumn(3211);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(80);
		}
		
		unsets = layout.findColumn(3131);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(72);
		}

		unsets = layout.findColumn(3274);
		
		if (unsets != null)
		{
			unsets.setPreferredWidth(55);
		}

		unsets = layout.findColumn(3301);
		
		if (unsets == null)
		{
			return;
		}
		
		unsets.setPreferredWidth(50);
	}
	
	/**
	 * Empties the passed set instead of adding to it.
	 */
	@Override
	public void addExtraColumns(Columns unsets)
	{
		unsets.removeAllElements();
	}
	
	@Override
	public Layout createDefaultLayout()
	{	
		// Compact and scrollable are applied to the default layout only, not to layouts from
		// createLayout.
		Layout layout = super.createDefaultLayout();
		layout.setCompact(true);
		layout.setScrollable(true);
		
		return layout;
	}
}
