package jtable.overline;

/**
 * A column that may show an overline above its cell.
 */
public interface OverlineColumn {

	boolean isOverlineEnabled();
}
