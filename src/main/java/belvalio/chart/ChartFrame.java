package belvalio.chart;

/**
 * A frame that shows charts.
 */
public interface ChartFrame {

    void close();
}
