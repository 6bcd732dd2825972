package solleza.calculators;

/**
 * The values that an indicator calculated for one time of a chart series.
 */
public interface CalculatorResult {
}
