package jutils;

/**
 * The two items either side of a place in an ordered list: the one at or before it and the one at
 * or after it (the same item when one stands at the place); null where there is none.
 *
 * @param <E> the item
 */
public final class Neighbors<E> {

	private final E left;

	private final E right;

	public Neighbors(E left, E right) {
		this.left = left;
		this.right = right;
	}

	public E left() {
		return left;
	}

	public E right() {
		return right;
	}
}
