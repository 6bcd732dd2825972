package talrenex;

/**
 * Returns each contract's unrealized P&L. The stored GroupPosition is not read.
 */
class UnrealizedPnlReader implements ValueSource
{
    final GroupPosition source;

    UnrealizedPnlReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getUnrealizedPnl();
    }
}
