package belvalio.chart;

/**
 * Another name for the base of the chart contract visitors.
 */
public abstract class ChartContractVisitorAdapter<R> extends AbstractChartContractVisitor<R> {
}
