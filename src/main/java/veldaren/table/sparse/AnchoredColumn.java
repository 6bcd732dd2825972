package veldaren.table.sparse;

import java.awt.Point;

/**
 * A column whose cell is anchored at a point that the ticket gives it, in table coordinates.
 */
public interface AnchoredColumn {

	Point getAnchor();

	void setAnchor(Point anchor);

	boolean isAnchorVisible();
}
