package elrelin;

import java.util.Comparator;

/**
 * Compares rows by the columns of the sort settings.
 */
class DerivativeRowComparator implements Comparator<DerivativeRow> {

	private final Sorter sorter;

	DerivativeRowComparator(Sorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public int compare(DerivativeRow left, DerivativeRow right) {
		return Sorter.compareWith(sorter, left, right);
	}
}
