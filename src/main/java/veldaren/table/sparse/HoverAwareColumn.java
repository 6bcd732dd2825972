package veldaren.table.sparse;

/**
 * A column told when the mouse rests over its cell, which then shows its hover overline.
 */
public interface HoverAwareColumn {

	void setHovered(boolean hovered);

	boolean isHoverOverlineShown();
}
