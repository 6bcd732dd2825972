package veldaren.table.sparse;

/**
 * A column that may be collapsed to nothing and expanded again.
 */
public interface ExpandableColumn {

	boolean isExpanded();
}
