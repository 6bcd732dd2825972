package pelbetec.order;

/**
 * How the size of an attached order is chosen: the size of its parent order, or a fixed size.
 */
public enum SizeType {
	PARENT,
	FIXED;

	public static final SizeType DEFAULT = PARENT;
}
