package com.ib.chart.charting.axis;

import java.awt.Font;

import com.ib.chart.data.LabelRegions;

/**
 * An axis that AxisPainter draws: its label font, which parts it shows, and where its labels went.
 */
public interface LabeledAxis {

	Font getAxisFont();

	boolean hasTickLabels();

	boolean hasTickMarks();

	LabelRegions getLabelRegions();
}
