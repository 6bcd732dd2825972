/*
 * ChartPanel that routes colours set on it into the owner's chart. The foreground becomes the tick
 * label paint of both axes and the label paint of the domain axis. The background becomes the
 * plot, chart and panel background, with gridlines in a colour derived from it. Exceptions thrown
 * while painting are logged instead of leaving paintComponent.
 */
package feature.volatilitylab.skew;

import java.awt.Color;
import java.awt.Graphics;

import jutils.ChartUtils;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

import obtator.jutils.ColorUtils;

class SkewChartPanel extends ChartPanel {
    final SkewChartView owner;

    SkewChartPanel(SkewChartView owner, JFreeChart chart, int MINIMUM_DRAW_WIDTH, int MINIMUM_DRAW_HEIGHT, int MAXIMUM_DRAW_WIDTH, int MAXIMUM_DRAW_HEIGHT, int MAXIMUM_ZOOM_WIDTH, int MAXIMUM_ZOOM_HEIGHT, boolean report, boolean menu, boolean sticky, boolean tooltips, boolean connect, boolean zoom) {
        super(chart, MINIMUM_DRAW_WIDTH, MINIMUM_DRAW_HEIGHT, MAXIMUM_DRAW_WIDTH, MAXIMUM_DRAW_HEIGHT, MAXIMUM_ZOOM_WIDTH, MAXIMUM_ZOOM_HEIGHT, report, menu, sticky, tooltips, connect, zoom);
        this.owner = owner;
    }

    @Override
    public void setForeground(Color c){
        // The base constructor installs the look and feel's colours before the owner is set.
        if (owner == null) {
            // Returning here also skips the base call, so the panel's own foreground is never set
            // through this override.
            return;
        }
        SkewChartView.getDomainAxis(owner).setTickLabelPaint(c);
        SkewChartView.getRangeAxis(owner).setTickLabelPaint(c);
        SkewChartView.getDomainAxis(owner).setLabelPaint(c);
    }

    @Override
    public void setBackground(Color c){
        // Before the owner is set, only the panel's own colour changes.
        if (owner == null) {
            super.setBackground(c);
            return;
        }
        // One derived colour serves both domain and range gridlines.
        Color gridline = ColorUtils.derive(c);
        SkewChartView.getPlot(owner).setDomainGridlinePaint(gridline);
        SkewChartView.getPlot(owner).setRangeGridlinePaint(gridline);
        SkewChartView.getPlot(owner).setBackgroundPaint(c);
        SkewChartView.getChart(owner).setBackgroundPaint(c);
        super.setBackground(c);
    }

    @Override
    public void paintComponent(Graphics hostGraphics) {
        try {
            // A failure in the chart's painting is logged and the rest of the paint pass
            // continues.
            super.paintComponent(hostGraphics);
        } catch (Exception ex) {
            ChartUtils.logError(" exception", ex);
        }
    }
}
