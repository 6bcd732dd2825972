package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;

import javax.swing.Spring;

import org.jfree.chart.plot.PlotRenderingInfo;

/**
 * A coordinate of a sub plot's controls in the panel's spring layout, taken from where the sub
 * plot was last drawn (0 before the first drawing).
 */
abstract class ControlPosition extends Spring {

    private final SpreadAnalyzerPlotPanel<?> panel;
    private final ContentSource source;

    ControlPosition(SpreadAnalyzerPlotPanel<?> panel, ContentSource source) {
        this.panel = panel;
        this.source = source;
    }

    abstract int position(Rectangle2D area);

    @Override
    public int getValue() {
        PlotRenderingInfo info = panel.getDataArea();
        if (info == null || info.getSubplotCount() <= source.getSubPlotIndex()) {
            return 0;
        }
        Rectangle2D area = panel.chartPanel.scale(info.getSubplotInfo(source.getSubPlotIndex()).getDataArea());
        return position(area);
    }

    @Override
    public int getMinimumValue() {
        return getValue();
    }

    @Override
    public int getPreferredValue() {
        return getValue();
    }

    @Override
    public int getMaximumValue() {
        return getValue();
    }

    @Override
    public void setValue(int value) {
        // the position follows the chart, it is not set
    }
}
