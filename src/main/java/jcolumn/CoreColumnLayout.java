/*
 * Preset that locks columns 3000, 3020 and 3004, both in the layouts it creates, where locking is
 * also enabled, and when adding default columns to a set.
 */
package jcolumn;

final class CoreColumnLayout extends NamedPreset
{
	CoreColumnLayout(String name, int[] visible, int[] required)
	{
		super(name, visible, required);
	}

	@Override
	public Layout createLayout()
	{
		final Layout layout = super.createLayout();

		layout.setLockEnabled(true);

		layout.getColumns().addLockedId(3000);
		layout.getColumns().addLockedId(3020);
		layout.getColumns().addLockedId(3004);

		return layout;
	}

	@Override
	public void addDefaultColumns(Columns columnSet)
	{
		columnSet.addLockedId(3000);
		columnSet.addLockedId(3020);
		columnSet.addLockedId(3004);
	}
}
