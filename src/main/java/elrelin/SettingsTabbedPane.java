package elrelin;

import java.util.Comparator;

/**
 * Compares rows by the columns of the sort settings.
 */
class SettingsTabbedPane implements Comparator<DerivativeRow> {

	private final Sorter sorter;

	SettingsTabbedPane(Sorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public int compare(DerivativeRow left, DerivativeRow right) {
		return Sorter.compareWith(sorter, left, right);
	}
}
