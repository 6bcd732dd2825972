/*
 * Preset whose extra columns are the primary and secondary preset columns, ids 393 and 2040, and
 * optional id 23; its column ids are the superclass's.
 */
package jcolumn;

final class PrimaryColumnPreset extends NamedPreset
{	
	PrimaryColumnPreset(String name, int[] visible, int[] required)
	{
		super(name, visible, required);
	}

	@Override
	protected int[] getColumnIds()
	{
		return super.getColumnIds();
	}
	
	@Override
	public void addExtraColumns(Columns columns)
	{
		columns.addColumn(StandardColumns.PRESET_PRIMARY);
		columns.addColumn(StandardColumns.PRESET_SECONDARY);
		columns.addColumnId(393);
		columns.addColumnId(2040);
		columns.addOptionalColumnId(23);
	}
}
