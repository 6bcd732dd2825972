package com.ib.chart.charting.axis;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.DefaultXYDataset;
import org.junit.Test;

import com.ib.chart.charting.Chart;

import elrelin.SecDef;

import jclient.Article;

/**
 * The live price axis of a chart: its range takes in the padding values the chart asks for, with
 * a margin.
 */
public class PriceAxisTest {

	/** A chart whose parts answer what a quiet, realtime chart answers; padding values 90 and 130. */
	static Chart chart() {
		return (Chart) Proxy.newProxyInstance(Chart.class.getClassLoader(), new Class<?>[] { Chart.class, Chart.View.class,
				Chart.DataModel.class, Chart.SpreadOverlay.class, Chart.RangeProvider.class, Chart.MarkerSettings.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (method.getName().equals("getPaddingValues")) {
						return new double[] { 90, 130 };
					}
					if (method.getName().equals("isRealtime")) {
						return Boolean.TRUE;
					}
					if (type == boolean.class) {
						return Boolean.FALSE;
					}
					if (type == double.class) {
						return Double.valueOf(0);
					}
					return type.isInstance(proxy) ? proxy : null;
				});
	}

	static PriceAxis axis() {
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(jfix.SecType.STK);
		return new PriceAxis(true, 0, new Article(null, def, null), chart(), null, null);
	}

	@Test
	public void rangeTakesInThePaddingValuesWithAMargin() {
		PriceAxis axis = axis();
		DefaultXYDataset data = new DefaultXYDataset();
		data.addSeries("IBM", new double[][] { { 1, 2 }, { 100, 120 } });
		new XYPlot(data, new org.jfree.chart.axis.NumberAxis(), axis, new org.jfree.chart.renderer.xy.XYLineAndShapeRenderer());
		Range range = axis.calculateRange();
		// 90 to 130 widened by 20 percent of its length, half on each side
		assertEquals(86, range.getLowerBound(), 1e-9);
		assertEquals(134, range.getUpperBound(), 1e-9);
	}

	@Test
	public void labelsAPriceWithAllTheDecimalsOfTheTickUnit() {
		PriceAxis axis = axis();
		axis.setTickUnit(new NumberTickUnit(0.25));
		assertEquals("101.25", axis.getFormatter().format(101.25));
	}
}
