package com.ib.chart.charting.axis;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

/**
 * Draws the parts of a labeled axis on the outer side of its line: title, tick marks, tick labels
 * and value markers. The label regions of the axis record where the tick labels went.
 */
public final class AxisPainter {

	private AxisPainter() {
	}

	/** Draws the title beside the axis line, from start on (x of a horizontal axis, y of a vertical one). */
	public static <A extends ValueAxis & LabeledAxis> void drawTitle(A axis, Graphics2D g2, double cursor,
			RectangleEdge edge, double start, String title) {
		g2.setFont(axis.getAxisFont());
		FontMetrics fm = g2.getFontMetrics();
		Rectangle2D box = place(axis, fm, title, cursor, start, edge);
		if (RectangleEdge.isTopOrBottom(edge)) {
			box.setRect(start, box.getY(), box.getWidth(), box.getHeight());
		} else {
			box.setRect(box.getX(), start, box.getWidth(), box.getHeight());
		}
		g2.drawString(title, (float) box.getX(), (float) box.getY() + fm.getAscent());
	}

	/** Draws a mark across the axis line at each tick, inside and outside lengths as the axis sets them. */
	public static <A extends ValueAxis & LabeledAxis> void drawTickMarks(A axis, Graphics2D g2, double cursor,
			Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, List ticks) {
		if (!axis.hasTickMarks()) {
			return;
		}
		double out = axis.getTickMarkOutsideLength();
		double in = axis.getTickMarkInsideLength();
		double sign = edge == RectangleEdge.BOTTOM || edge == RectangleEdge.RIGHT ? 1 : -1;
		g2.setPaint(axis.getTickMarkPaint());
		g2.setStroke(axis.getTickMarkStroke());
		for (Object o : ticks) {
			double pos = axis.valueToJava2D(((ValueTick) o).getValue(), dataArea, edge);
			if (RectangleEdge.isTopOrBottom(edge)) {
				g2.draw(new Line2D.Double(pos, cursor - sign * in, pos, cursor + sign * out));
			} else {
				g2.draw(new Line2D.Double(cursor - sign * in, pos, cursor + sign * out, pos));
			}
		}
	}

	/** Draws the text of each tick centred on its position, and records where it went. */
	public static <A extends ValueAxis & LabeledAxis> void drawTickLabels(A axis, Graphics2D g2, double cursor,
			Rectangle2D dataArea, RectangleEdge edge, List ticks) {
		if (!axis.hasTickLabels()) {
			return;
		}
		g2.setFont(axis.getAxisFont());
		g2.setPaint(axis.getTickLabelPaint());
		FontMetrics fm = g2.getFontMetrics();
		for (Object o : ticks) {
			ValueTick tick = (ValueTick) o;
			String text = tick.getText();
			if (text == null || text.length() == 0) {
				continue;
			}
			double pos = axis.valueToJava2D(tick.getValue(), dataArea, edge);
			Rectangle2D box = place(axis, fm, text, cursor, pos, edge);
			g2.drawString(text, (float) box.getX(), (float) box.getY() + fm.getAscent());
			axis.getLabelRegions().add(box);
		}
	}

	/** Hands the state the ticks and moves its cursor past the marks and labels. */
	public static <A extends ValueAxis & LabeledAxis> void updateState(A axis, Graphics2D g2, RectangleEdge edge,
			AxisState state, List ticks) {
		state.setTicks(ticks);
		double space = axis.hasTickMarks() ? axis.getTickMarkOutsideLength() : 0;
		if (axis.hasTickLabels()) {
			FontMetrics fm = g2.getFontMetrics(axis.getAxisFont());
			RectangleInsets insets = axis.getTickLabelInsets();
			if (RectangleEdge.isTopOrBottom(edge)) {
				space += insets.getTop() + insets.getBottom() + fm.getHeight();
			} else {
				int width = 0;
				for (Object o : ticks) {
					String text = ((ValueTick) o).getText();
					width = Math.max(width, text == null ? 0 : fm.stringWidth(text));
				}
				space += insets.getLeft() + insets.getRight() + width;
			}
		}
		state.moveCursor(space, edge);
	}

	/** Draws the label of a value on a box of the color, where a tick label for the value would go. */
	public static <A extends ValueAxis & LabeledAxis> void drawValueMarker(A axis, Graphics2D g2, double cursor,
			Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, double value, String label, Color color) {
		g2.setFont(axis.getAxisFont());
		FontMetrics fm = g2.getFontMetrics();
		double pos = axis.valueToJava2D(value, dataArea, edge);
		Rectangle2D box = place(axis, fm, label, cursor, pos, edge);
		g2.setPaint(color);
		g2.fill(new Rectangle2D.Double(box.getX() - 2, box.getY(), box.getWidth() + 4, box.getHeight()));
		g2.setPaint(Color.BLACK);
		g2.drawString(label, (float) box.getX(), (float) box.getY() + fm.getAscent());
	}

	/** The box of a text centred at pos along the axis, beyond the tick marks on the axis's outer side. */
	private static Rectangle2D place(ValueAxis axis, FontMetrics fm, String text, double cursor, double pos,
			RectangleEdge edge) {
		RectangleInsets insets = axis.getTickLabelInsets();
		double w = fm.stringWidth(text);
		double h = fm.getHeight();
		double out = ((LabeledAxis) axis).hasTickMarks() ? axis.getTickMarkOutsideLength() : 0;
		if (edge == RectangleEdge.BOTTOM) {
			return new Rectangle2D.Double(pos - w / 2, cursor + out + insets.getTop(), w, h);
		}
		if (edge == RectangleEdge.TOP) {
			return new Rectangle2D.Double(pos - w / 2, cursor - out - insets.getBottom() - h, w, h);
		}
		if (edge == RectangleEdge.LEFT) {
			return new Rectangle2D.Double(cursor - out - insets.getRight() - w, pos - h / 2, w, h);
		}
		return new Rectangle2D.Double(cursor + out + insets.getLeft(), pos - h / 2, w, h);
	}
}
