package com.ib.chart.spreadanalyzer.gui;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Draws the series of a sub plot as lines and/or shapes, with the given tool tips (none when null).
 * A series drawn as one path is drawn from all its items, so a zoomed chart still shows the part
 * in view (the plot clips the rest).
 */
class LineShapeRenderer extends XYLineAndShapeRenderer {

    private static final long serialVersionUID = 1L;

    LineShapeRenderer(boolean lines, boolean shapes, XYToolTipGenerator toolTips) {
        super(lines, shapes);
        setBaseToolTipGenerator(toolTips);
    }

    @Override
    public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot, XYDataset data, PlotRenderingInfo info) {
        XYItemRendererState state = super.initialise(g2, dataArea, plot, data, info);
        state.setProcessVisibleItemsOnly(!getDrawSeriesLineAsPath());
        return state;
    }
}
