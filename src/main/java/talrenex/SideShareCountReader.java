package talrenex;

/**
 * Returns each contract's shares of the side traded since the last position snapshot. The stored GroupPosition is not read.
 */
class SideShareCountReader implements ValueSource
{
    final GroupPosition source;
    final char side;

    SideShareCountReader(final GroupPosition source, final char side) {
        this.source = source;
        this.side = side;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getSideShareCount(this.side);
    }
}
