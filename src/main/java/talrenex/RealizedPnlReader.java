package talrenex;

/**
 * Returns each contract's realized P&L. The stored GroupPosition is not read.
 */
class RealizedPnlReader implements ValueSource
{
    final GroupPosition source;

    RealizedPnlReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getRealizedPnl();
    }
}
