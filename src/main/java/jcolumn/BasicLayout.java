/*
 * Preset whose default layout is the plain createLayout result, renamed to the preset's title.
 */
package jcolumn;

final class BasicLayout extends NamedPreset
{
	BasicLayout(String name, int[] visible, int[] required)
	{
		super(name, visible, required, null);
	}
	
	@Override
	public Layout createDefaultLayout()
	{
		final Layout layout = createLayout();
		
		layout.setName(getTitle());
		
		return layout;
	}
}
