package veldaren.table.sparse;

/**
 * An anchored column whose value floats at its anchor while there is a value to show.
 */
public interface FloatingCellColumn extends AnchoredColumn {

	boolean isValueVisible();

	/** The anchor is shown while the value is. */
	@Override
	default boolean isAnchorVisible() {
		return isValueVisible();
	}
}
