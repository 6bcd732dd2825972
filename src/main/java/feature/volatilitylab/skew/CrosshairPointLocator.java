package feature.volatilitylab.skew;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

class CrosshairPointLocator extends
    feature.volatilitylab.base.CrosshairLocator<Double, Double, SkewChartPoint, SkewSeries> {

  final SkewItemRenderer owner;

  /**
   * Creates new <code>CrosshairPointLocator</code>.
   * @param owner option skew item renderer
   */
  CrosshairPointLocator(SkewItemRenderer owner) {
    this.owner = owner;
  }

  /** @return crosshair item */
  @Override protected SkewChartPoint crosshairItem(XYPlot plot) {
    // The item is built from the domain crosshair value alone; the range crosshair plays no part.
    return SkewChartPoint
        .of(plot.getDomainCrosshairValue());
  }

  /** @return crosshair point */
  @Override protected Point locateCrosshair(XYPlot plot, Rectangle2D dataArea) {
    return toPoint(plot, dataArea, plot.getDomainCrosshairValue(),
        plot.getRangeCrosshairValue());
  }

  /** @return point for the crosshair item */
  @Override
  protected Point locateCrosshair(XYPlot plot, Rectangle2D dataArea, SkewSeries series,
      SkewChartPoint item) {
    // The item value supplies x and its limit supplies y.
    return toPoint(plot, dataArea, item.getValue(), item.getLimit());
  }

  /**
   * @return series items from skew data
   * @see feature.volatilitylab.base.CrosshairLocator#seriesItems(org.jfree.chart.plot.XYPlot)
   */
  @Override protected Iterable<SkewSeries> seriesItems(XYPlot plot) {
    return SkewItemRenderer.getSkewData(owner);
  }

  /**
   * Converts values to point.
   * @param plot xy plot
   * @param dataArea area
   * @param xValue x value
   * @param yValue y value
   * @return point
   */
  private Point toPoint(XYPlot plot, Rectangle2D dataArea, double xValue, double yValue) {
    PlotOrientation orientation = plot.getOrientation();
    // Axis edges are resolved against the orientation so valueToJava2D maps onto the correct side
    // of the data area.
    RectangleEdge xAxisLoc =
        Plot.resolveDomainAxisLocation(plot.getDomainAxisLocation(), orientation);
    RectangleEdge yAxisLoc =
        Plot.resolveRangeAxisLocation(plot.getRangeAxisLocation(), orientation);

    ValueAxis xAxis = plot.getDomainAxis();
    ValueAxis yAxis = plot.getRangeAxis();
    // The casts truncate toward zero, dropping fractional pixels.
    int x = (int)xAxis.valueToJava2D(xValue, dataArea, xAxisLoc);
    int y = (int)yAxis.valueToJava2D(yValue, dataArea, yAxisLoc);
    return new Point(x, y);
  }

}
