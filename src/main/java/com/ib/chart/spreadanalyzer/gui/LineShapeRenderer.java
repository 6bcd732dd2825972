package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Draws the series of a sub plot as lines and/or shapes, with the given tool tips (none when null).
 */
class LineShapeRenderer extends XYLineAndShapeRenderer {

    private static final long serialVersionUID = 1L;

    LineShapeRenderer(boolean lines, boolean shapes, XYToolTipGenerator toolTips) {
        super(lines, shapes);
        setBaseToolTipGenerator(toolTips);
    }
}
