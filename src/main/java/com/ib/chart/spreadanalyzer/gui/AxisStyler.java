package com.ib.chart.spreadanalyzer.gui;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.axis.ValueAxis;

/**
 * Gives the axes of the spread analyzer's charts their look: light labels for the dark plots.
 */
final class AxisStyler {

    private static final Font TICK_FONT = new Font("Dialog", Font.PLAIN, 10);

    private AxisStyler() {
    }

    static void apply(ValueAxis axis) {
        axis.setTickLabelFont(TICK_FONT);
        axis.setTickLabelPaint(Color.lightGray);
        axis.setLabelPaint(Color.lightGray);
        axis.setAxisLinePaint(Color.gray);
        axis.setTickMarkPaint(Color.gray);
    }
}
