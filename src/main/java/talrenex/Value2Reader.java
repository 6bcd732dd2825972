package talrenex;

/**
 * Returns each contract's long part of the position. The stored GroupPosition is not read.
 */
class Value2Reader implements ValueSource
{
    final GroupPosition source;

    Value2Reader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getValue2();
    }
}
