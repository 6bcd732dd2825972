/*
 * Plot change listener that answers every plot change by refreshing the controller's chart panel
 * through the chart utilities.
 */
package com.ib.chart.spreadanalyzer.gui;

import jutils.ChartUtils;

import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.event.PlotChangeListener;

class PlotChangeHandler implements PlotChangeListener {

  final SpreadAnalyzerPlotPanel controller;

  PlotChangeHandler(SpreadAnalyzerPlotPanel controller) {
    this.controller = controller;
  }

  public void plotChanged(PlotChangeEvent event) {
    ChartUtils.refresh(controller.chartPanel);
  }
}
