package jtable.basic;

/**
 * How a model moved its rows: for each old row index, the index the row has now (-1 when the row
 * was dropped).
 */
public final class RearrangePlan {
	private final int[] newIndexOf;

	public RearrangePlan(int[] newIndexOf) {
		this.newIndexOf = newIndexOf.clone();
	}

	/** The index of the row that had the old index, or -1. */
	public int getNewIndex(int oldIndex) {
		return oldIndex >= 0 && oldIndex < newIndexOf.length ? newIndexOf[oldIndex] : -1;
	}
}
