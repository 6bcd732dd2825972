package jcolumn.portfolio;

/**
 * A rebalancing target: an amount in a unit.
 */
public interface TargetValue {

    /** Unit of a target amount: percent of the net liquidation value, or a number of shares. */
    public enum TargetUnit {
        NLV,
        STK
    }

    double getValue();

    TargetUnit getUnit();
}
