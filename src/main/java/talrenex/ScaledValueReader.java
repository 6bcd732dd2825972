package talrenex;

import jutils.ChartUtils;

/**
 * Returns each contract's position times its average cost, scaled from the contract's multiplier to
 * that of the group's first contract, so that the sum over contracts of several multipliers can be
 * divided by the total position. The stored GroupPosition is not read.
 */
class ScaledValueReader implements ValueSource
{
    final GroupPosition source;
    final double firstEcValue;

    ScaledValueReader(final GroupPosition source, final double firstEcValue) {
        this.source = source;
        this.firstEcValue = firstEcValue;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        double avgCost = contractTrades.getCalc().getValue();
        double ecValue = contractTrades.getMultiplier();
        if (!ChartUtils.isValid(avgCost) || !ChartUtils.isValid(ecValue) || !ChartUtils.isValid(firstEcValue)
                || ChartUtils.isZero(firstEcValue)) {
            return Double.MAX_VALUE;
        }
        return contractTrades.getCost() * avgCost * ecValue / firstEcValue;
    }
}
