package talrenex;

/**
 * Returns each contract's market price. The stored GroupPosition is not read.
 */
class MarketPriceReader implements ValueSource
{
    final GroupPosition source;

    MarketPriceReader(final GroupPosition source) {
        this.source = source;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getMarketPrice();
    }
}
