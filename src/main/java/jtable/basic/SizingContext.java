package jtable.basic;

/**
 * What a sizing of table columns adds to the width that each column's contents need.
 */
public class SizingContext {
	private final int padding;

	public SizingContext(int padding) {
		this.padding = padding;
	}

	public int getPadding() {
		return padding;
	}
}
