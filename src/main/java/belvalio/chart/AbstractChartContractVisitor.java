package belvalio.chart;

/**
 * Base of the chart contract visitors.
 */
public abstract class AbstractChartContractVisitor<R> implements ChartContractVisitor<R> {
}
