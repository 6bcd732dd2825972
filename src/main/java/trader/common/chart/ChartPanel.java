package trader.common.chart;

/**
 * A chart panel built by the charting engine.
 */
public interface ChartPanel {
}
