package talrenex;

/**
 * Returns each contract's short part of the position. The stored GroupPosition is not read.
 */
class DayPnlReader implements ValueSource
{
    final GroupPosition source;

    DayPnlReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getDayPnl();
    }
}
