package jtable.overline;

import java.awt.Point;

/**
 * A column that says where its overline goes and what data it shows.
 */
public interface OverlineSource {

	Point getOverlineOffset();

	OverlineDataType getOverlineDataType();
}
