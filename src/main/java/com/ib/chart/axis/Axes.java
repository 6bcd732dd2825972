package com.ib.chart.axis;

import com.ib.jolt.geom.Rectangles;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

@DontObfuscate
public class Axes {
    /**
     * Returns {x, y} in Java2D space. The along-axis coordinate comes from the value, and the
     * cross-axis coordinate is dataAreaEdge pushed outward by the facing tick-label inset plus 2.
     * For any other edge the result stays {0, 0}.
     */
    public static float[] calculateAnchorPoint(ValueAxis axis, double value, double dataAreaEdge, Rectangle2D dataArea, RectangleEdge edge) {
        RectangleInsets insets = axis.getTickLabelInsets();
        float[] anchor = new float[2];
        if(edge == RectangleEdge.TOP) {
            anchor[0] = (float)axis.valueToJava2D(value, dataArea, edge);
            // Subtracted because TOP labels sit above the edge. For example, an edge at 100 with a
            // bottom inset of 2 gives y = 96.
            anchor[1] = (float)(dataAreaEdge - insets.getBottom() - 2.0);
        } else if(edge == RectangleEdge.BOTTOM) {
            anchor[0] = (float)axis.valueToJava2D(value, dataArea, edge);
            anchor[1] = (float)(dataAreaEdge + insets.getTop() + 2.0);
        } else if(edge == RectangleEdge.LEFT) {
            anchor[0] = (float)(dataAreaEdge - insets.getLeft() - 2.0);
            anchor[1] = (float)axis.valueToJava2D(value, dataArea, edge);
        } else if(edge == RectangleEdge.RIGHT) {
            anchor[0] = (float)(dataAreaEdge + insets.getRight() + 2.0);
            anchor[1] = (float)axis.valueToJava2D(value, dataArea, edge);
        }
        return anchor;
    }
    /**
     * Returns null for ticks outside the axis range, so callers must skip null results.
     */
    public static TickLabel createTickLabel(ValueAxis axis, Graphics2D g2, double dataAreaEdge, Rectangle2D dataArea, RectangleEdge edge, ColoredTick t, TextAnchor anchor) {
        // Ticks whose value lies outside the axis range get no highlight label.
        if (!axis.getRange().contains(t.getValue())) {
            return null;
        }

        float[] anchorPt = Axes.calculateAnchorPoint(axis, t.getValue(), dataAreaEdge, dataArea, edge);
        // Bounds are measured at the same anchor and zero rotation used for drawing, so the
        // rounded background matches the text.
        Rectangle2D bounds = TextUtilities.calculateRotatedStringBounds(t.getLabel(), g2, anchorPt[0], anchorPt[1], anchor, 0.0, anchor).getBounds2D();
        // The label's centre along the axis direction.
        double position = RectangleEdge.isTopOrBottom(edge) ? bounds.getCenterX() : bounds.getCenterY();
        return new TickLabel(t, bounds, position, anchorPt, anchor);
    }

    /**
     * Draw a label with the given number at the given location for the
     * given axis/edge.
     */
    public static void drawHighlightLabel(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge, TickLabel l) {
        // draw round rect with no outline
        // The arc size is derived from the font height.
        double arcsize = g2.getFontMetrics().getHeight() / 2.5;
        g2.setPaint(l.tick().getBackground());
        g2.fill(Rectangles.round(l.bounds(), arcsize));
        // Draw a triangle pointing out from the round rectangle to the actual value.
        // This gives us a visual cue as to which value this label refers to.
        g2.fill(createLabelTriangle(edge, l.screenValue(), l.bounds(), dataArea));
        // write number on axis
        g2.setPaint(l.tick().getForeground());
        TextUtilities.drawRotatedString(l.tick().getLabel(), g2, l.anchorPoint()[0], l.anchorPoint()[1], l.anchor(), 0.0, l.anchor());
    }

    /**
     * Creates a triangle, with the value as the top vertex, and the bottom side in line with the
     * given label, parallel to the given data area edge.
     * @param edge the edge the triangle will be positioned on; indicates the orientation on the triangle
     * @param value the top vertex of the triangle
     * @param labelBounds the position, relative to the edge, for triangle's base
     * @param dataArea the data area; helps us calculate the height for the edge
     */
    private static GeneralPath createLabelTriangle(RectangleEdge edge, double value, Rectangle2D labelBounds, Rectangle2D dataArea) {
        // The apex lies on the data area edge at the value; the base lies on the label's facing side.
        GeneralPath triangle = new GeneralPath();
        // Despite the names, height and bottom are coordinates. height is the label side facing
        // the data area, and bottom is the data-area edge.
        double height = RectangleEdge.coordinate(labelBounds, RectangleEdge.opposite(edge));
        double bottom = RectangleEdge.coordinate(dataArea, edge);
        // Half of the base width. A base of 2 × d/√3 makes the triangle equilateral with altitude
        // d. For example, d = 6 gives about 3.46. The value is negative on RIGHT and BOTTOM edges,
        // which only swaps the two base vertices.
        double sideOffset = (bottom - height) / Math.sqrt(3.0);
        Point2D[] vertices = new Point2D[3];
        if (RectangleEdge.isTopOrBottom(edge)) {
            // Centred midway between the label centre and the value, so a label pushed sideways
            // gets a leaning triangle.
            double sidePosition = labelBounds.getCenterX() / 2.0 + value / 2.0;
            vertices[0] = new Point2D.Double(value, bottom);
            vertices[1] = new Point2D.Double(sidePosition - sideOffset, height);
            vertices[2] = new Point2D.Double(sidePosition + sideOffset, height);
        } else {
            double sidePosition = labelBounds.getCenterY();
            vertices[0] = new Point2D.Double(bottom, value);
            vertices[1] = new Point2D.Double(height, sidePosition - sideOffset);
            vertices[2] = new Point2D.Double(height, sidePosition + sideOffset);
        }
        triangle.moveTo(vertices[0].getX(), vertices[0].getY());
        triangle.lineTo(vertices[1].getX(), vertices[1].getY());
        triangle.lineTo(vertices[2].getX(), vertices[2].getY());
        triangle.closePath();
        return triangle;
    }
    public static double length(Rectangle2D dataArea, RectangleEdge edge) {
        if (RectangleEdge.isTopOrBottom(edge)) {
            return dataArea.getWidth();
        }
        if (RectangleEdge.isLeftOrRight(edge)) {
            return dataArea.getHeight();
        }
        // Neither horizontal nor vertical edge.
        return Double.NaN;
    }
    /**
     * The anchor faces away from the data area so text grows outward. Returns null for any other
     * edge.
     */
    public static TextAnchor textAnchor(RectangleEdge edge) {
        if(edge == RectangleEdge.TOP) {
            return TextAnchor.BOTTOM_CENTER;
        }
        if(edge == RectangleEdge.BOTTOM) {
            return TextAnchor.TOP_CENTER;
        }
        if(edge == RectangleEdge.LEFT) {
            return TextAnchor.CENTER_RIGHT;
        }
        if(edge == RectangleEdge.RIGHT) {
            return TextAnchor.CENTER_LEFT;
        }
        return null;
    }
}
