package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;

/**
 * The x of a sub plot's controls: at the left of the sub plot's data area, as last drawn.
 */
class ControlXPosition extends ControlPosition {

    ControlXPosition(SpreadAnalyzerPlotPanel<?> panel, ContentSource source) {
        super(panel, source);
    }

    @Override
    int position(Rectangle2D area) {
        return (int) area.getMinX();
    }
}
