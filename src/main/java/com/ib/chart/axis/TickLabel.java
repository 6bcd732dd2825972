package com.ib.chart.axis;

import com.ib.jolt.util.DontObfuscate;

import java.awt.geom.Rectangle2D;

import org.jfree.ui.TextAnchor;

/**
 * A highlight label of a {@link ColoredTick}: where its text is drawn and the screen coordinate of
 * the tick value it points at. Labels order by tick value.
 */
@DontObfuscate
public class TickLabel implements Comparable<TickLabel> {
    private final ColoredTick tick;
    private final Rectangle2D bounds;
    private final double screenValue;
    private final float[] anchorPoint;
    private final TextAnchor anchor;

    /**
     * @param position the label's centre along the axis; the label starts centred on its value,
     *        so this is also the screen coordinate of the value
     */
    public TickLabel(ColoredTick tick, Rectangle2D bounds, double position, float[] anchorPoint, TextAnchor anchor) {
        this.tick = tick;
        this.bounds = bounds;
        this.screenValue = position;
        this.anchorPoint = anchorPoint;
        this.anchor = anchor;
    }

    public ColoredTick tick() {
        return tick;
    }

    public Rectangle2D bounds() {
        return bounds;
    }

    /** The screen coordinate of the tick value; it stays put when the label is moved. */
    public double screenValue() {
        return screenValue;
    }

    public float[] anchorPoint() {
        return anchorPoint;
    }

    public TextAnchor anchor() {
        return anchor;
    }

    /** Moves the label (text and bounds) along a vertical axis by dy. */
    void moveVertically(double dy) {
        bounds.setRect(bounds.getX(), bounds.getY() + dy, bounds.getWidth(), bounds.getHeight());
        anchorPoint[1] += (float) dy;
    }

    @Override
    public int compareTo(TickLabel o) {
        return Double.compare(tick.getValue(), o.tick.getValue());
    }
}
