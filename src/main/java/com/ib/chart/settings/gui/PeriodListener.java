package com.ib.chart.settings.gui;

import solleza.settings.GraphDefinition;
import solleza.settings.TimePeriod;

/**
 * Told when a period is chosen in a {@link TimePeriodComboModel}.
 */
public interface PeriodListener {

    void periodChanged(TimePeriod period, GraphDefinition graph);
}
