package talrenex;

/**
 * Returns each contract's position. The stored GroupPosition is not read.
 */
class CostReader implements ValueSource
{
    final GroupPosition source;

    CostReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getCost();
    }
}
