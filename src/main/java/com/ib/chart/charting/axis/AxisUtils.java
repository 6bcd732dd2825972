package com.ib.chart.charting.axis;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * Edge helpers for axis labels: the anchors that put tick text outside the data area, and the
 * space an axis reserves on its edge.
 */
final class AxisUtils {

    private AxisUtils() {
    }

    /** The text anchor facing the data area, so the label grows away from it. */
    static TextAnchor 
    textAnchorFor( RectangleEdge edge) {
        if ( edge == RectangleEdge.TOP) return TextAnchor.BOTTOM_CENTER;
        if ( edge == RectangleEdge.BOTTOM) return TextAnchor.TOP_CENTER;
        if ( edge == RectangleEdge.LEFT) return TextAnchor.CENTER_RIGHT;
        return TextAnchor.CENTER_LEFT;
    }

    /** Unrotated labels turn about the same point they are anchored at. */
    static TextAnchor 
    rotationAnchorFor( RectangleEdge edge) {
        return textAnchorFor( edge);
    }

    /** The space reserved on the given edge. */
    static double 
    getSpace( AxisSpace space, RectangleEdge edge) {
        if ( edge == RectangleEdge.TOP) return space.getTop();
        if ( edge == RectangleEdge.BOTTOM) return space.getBottom();
        if ( edge == RectangleEdge.LEFT) return space.getLeft();
        return space.getRight();
    }
}
