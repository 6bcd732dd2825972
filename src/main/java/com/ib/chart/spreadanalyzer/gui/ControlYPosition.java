package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;

/**
 * The y of a sub plot's controls: at the top of the sub plot's data area, as last drawn.
 */
class ControlYPosition extends ControlPosition {

    ControlYPosition(SpreadAnalyzerPlotPanel<?> panel, ContentSource source) {
        super(panel, source);
    }

    @Override
    int position(Rectangle2D area) {
        return (int) area.getMinY();
    }
}
