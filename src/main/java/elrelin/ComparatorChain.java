package elrelin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Compares by a list of comparators in turn: the first that tells the two apart decides.
 */
public class ComparatorChain<T> implements Comparator<T> {

	/** The guard that the sort code reads before each step; 0 lets every step run. */
	static int flag;

	private final List<Comparator<T>> comparators = new ArrayList<Comparator<T>>();

	public void add(Comparator<T> comparator) {
		comparators.add(comparator);
	}

	@Override
	public int compare(T left, T right) {
		for (Comparator<T> comparator : comparators) {
			int result = comparator.compare(left, right);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}
}
