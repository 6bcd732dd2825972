package elrelin;

import java.util.Comparator;

/**
 * Compares rows by the columns of the sort settings.
 */
class SettingsTabbedPane implements Comparator<Workspace2> {

	private final Sorter sorter;

	SettingsTabbedPane(Sorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public int compare(Workspace2 left, Workspace2 right) {
		return Sorter.compareWith(sorter, left, right);
	}
}
