/*
 * Supplies an adjustable chart colour together with the label shown for it.
 */
package com.ib.chart.settings.gui;

import jhmds.settings.AdjustableChartColor;

public interface AdjustableColorSource {
    AdjustableChartColor getColor();

    String getLabel();
}
