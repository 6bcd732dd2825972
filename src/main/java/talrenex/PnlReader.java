package talrenex;

/**
 * Returns each contract's net shares traded today. The stored GroupPosition is not read.
 */
class PnlReader implements ValueSource
{
    final GroupPosition source;

    PnlReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getPnl();
    }
}
