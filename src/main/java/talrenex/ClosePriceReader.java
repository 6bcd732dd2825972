package talrenex;

/**
 * Returns each contract's close price (its realized P&L). The stored GroupPosition is not read.
 */
class ClosePriceReader implements ValueSource
{
    final GroupPosition source;

    ClosePriceReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getClosePrice();
    }
}
