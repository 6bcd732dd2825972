/*
 * A NumberAxis that, after its normal drawing, paints each stored ColoredTick as a filled label
 * with a pointer to its value. Callers fill and empty the tick list; ticks stay and are redrawn on
 * every draw until clearDataTicks is called. On left and right edges the labels are ordered from
 * the top and passed to TickLabelOverlapRemover, bounded by the data area's vertical extent,
 * before any label is painted.
 */
package com.ib.chart.axis;

import com.ib.jolt.util.DontObfuscate;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

@DontObfuscate
public class HighlightingAxis extends NumberAxis {
    private final NumberFormat defaultFormat;
    private final Collection<ColoredTick> dataTicks;
    private NumberFormat highlightFormat;

    public HighlightingAxis() {
        defaultFormat = new TickUnitNumberFormat(new ScaledTickUnitSupplier(this));
        dataTicks = new LinkedList<>();
        highlightFormat = defaultFormat;
    }
    @Override
    public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea,
            RectangleEdge edge, PlotRenderingInfo plotState) {
        // Highlight labels are painted after the standard axis, so they lie over its tick labels.
        AxisState state = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);

        List<TickLabel> labels = new ArrayList<>(dataTicks.size());
        for(ColoredTick t : dataTicks) {
            // The cursor is used as the data area edge the label is anchored against; ticks
            // outside the axis range give null and are skipped.
            TickLabel l = Axes.createTickLabel(this, g2, cursor, dataArea, edge, t, Axes.textAnchor(edge));
            if(l != null) {
                labels.add(l);
            }
        }
        // we only care about the special overlap minimization for left/right axis.
        if(RectangleEdge.isLeftOrRight(edge)) {
            // sort from top down
            Collections.sort(labels);
            Collections.reverse(labels);
            // Ceil of the top and floor of the bottom keep the integer bounds inside the data
            // area.
            new TickLabelOverlapRemover(labels, (int)Math.ceil(dataArea.getMinY()), (int)Math.floor(dataArea.getMaxY())).removeOverlaps();
        }
        for(TickLabel l : labels) {
            Axes.drawHighlightLabel(g2, dataArea, edge, l);
        }
        return state;
    }

    public NumberFormat getHighlightFormat() {
        return highlightFormat;
    }

    public void setHighlightFormat(NumberFormat highlightFormat) {
        // Passing null restores the default format, so the getter never returns null.
        this.highlightFormat = highlightFormat != null ? highlightFormat : defaultFormat;
    }
    public void clearDataTicks() {
        dataTicks.clear();
    }
    /**
     * Ticks are appended without checking for duplicates; an equal tick added twice is drawn
     * twice.
     */
    public void addDataTick(ColoredTick t) {
        dataTicks.add(t);
    }
}
