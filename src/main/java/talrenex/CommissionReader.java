package talrenex;

/**
 * Returns each contract's today's P&L at the price. The stored GroupPosition is not read.
 */
class CommissionReader implements ValueSource
{
    final GroupPosition source;
    final double price;

    CommissionReader(final GroupPosition source, final double price) {
        this.source = source;
        this.price = price;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getCommission(this.price);
    }
}
