package feature.group;

import belvalio.chart.ChartSettings;

/** An observer that also follows the chart settings selected in its group. */
public interface ChartAcceptor {

	boolean accept(ChartSettings chart);
}
