package talrenex;

/**
 * Returns each contract's shares of the side traded today. The stored GroupPosition is not read.
 */
class ShareCountReader implements ValueSource
{
    final GroupPosition source;
    final char side;

    ShareCountReader(final GroupPosition source, final char side) {
        this.source = source;
        this.side = side;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getShareCount(this.side);
    }
}
