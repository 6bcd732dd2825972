package jtable.overline;

import java.awt.Point;

/**
 * A column whose overline is placed where the table tells it.
 */
public interface OverlineLocationAware {

	Point overlineOffset();

	OverlineDataType overlineDataType();

	Point overlineLocation();

	void setOverlineLocation(Point location);
}
