/*
 * Declares one hook that paints a selection within a rectangle using a Graphics2D.
 */
package jtable.basic;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface SelectionRenderer {
	void paintSelection(final Graphics2D p0, final Rectangle p1);
}
