package trader.common.chart;

/**
 * The window that hosts a chart panel.
 */
public interface ChartHost {
}
