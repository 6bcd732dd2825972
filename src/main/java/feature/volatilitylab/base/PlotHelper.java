package feature.volatilitylab.base;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.XYPlot;

/**
 * Work that a renderer has done on the plot before each drawing pass.
 */
public interface PlotHelper {

	void prepare(XYPlot plot, Rectangle2D dataArea);
}
