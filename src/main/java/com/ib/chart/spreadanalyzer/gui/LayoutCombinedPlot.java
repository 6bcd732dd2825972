/*
 * Combined domain plot that runs the inherited drawing and then has the controller's panel lay
 * itself out again, so layout follows every draw of the plot.
 */
package com.ib.chart.spreadanalyzer.gui;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;

class LayoutCombinedPlot extends CombinedDomainXYPlot {

  /**
   * Supplies the panel that is laid out after each draw; set once at construction.
   */
  final SpreadAnalyzerPlotPanel controller;

  LayoutCombinedPlot(SpreadAnalyzerPlotPanel controller) {
    super();
    this.controller = controller;
  }

  @Override
  public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState state, final PlotRenderingInfo info) {
    super.draw(g2, area, anchor, state, info);
    // re-layout the panel after every draw of the plot
    controller.getPanel().doLayout();
  }
}
