package talrenex;

/**
 * Returns each contract's unrealized P&L at the price. The stored GroupPosition is not read.
 */
class PnlAtPriceReader implements ValueSource
{
    final GroupPosition source;
    final double price;

    PnlAtPriceReader(final GroupPosition source, final double price) {
        this.source = source;
        this.price = price;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.calcPnl(this.price, true, null);
    }
}
