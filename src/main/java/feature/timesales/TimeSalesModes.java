package feature.timesales;

/**
 * The ways the chart engine can show the time and sales of a contract.
 */
public interface TimeSalesModes {
}
