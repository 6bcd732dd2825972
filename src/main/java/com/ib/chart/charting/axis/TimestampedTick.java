/*
 * A ValueTick whose value is a long time, also kept exactly in its own field, with a settable flag
 * and ordering by that time. The static create method derives the anchors from the edge and fixes
 * the angle at zero; because the constructor is private, create is the only way to build one.
 */
package com.ib.chart.charting.axis;

import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueTick;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

class 
TimestampedTick extends ValueTick implements Comparable<TimestampedTick> {
    private final long time;

    public long 
    getTime() {
        return time;
    }
    
    private boolean flagged;
    
    public boolean 
    isFlagged() {
        return flagged;
    }

    public void 
    setFlagged( boolean flag) {
        flagged = flag;
    }

    public static TimestampedTick 
    create( TickType tick, long time, String label, RectangleEdge location) {
        return new TimestampedTick( tick, time, label, AxisUtils.textAnchorFor(location),
                AxisUtils.rotationAnchorFor( location), 0.0 );
    }

    private TimestampedTick(TickType tick, long time, String label, TextAnchor textAnchor,
            TextAnchor rotationAnchor, double angle)
    {
        super( tick, time, label, textAnchor, rotationAnchor, angle);
        this.time = time;
    }

    @Override
    public int 
    compareTo( TimestampedTick t) {
        // Compares the long field rather than the double tick value, so large times that a double
        // cannot hold exactly still order correctly; equal times give 0.
        return time < t.getTime() ? -1 : time == t.getTime() ? 0 : 1;
    }
}
