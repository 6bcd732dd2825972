package talrenex;

import talrenex.calc.CalcState;

/**
 * Returns each contract's total P&L of the day at the price, keeping the opening position of the
 * first in the state. The stored GroupPosition is not read.
 */
class PnlWithStateReader implements ValueSource
{
    final GroupPosition source;
    final double price;
    final CalcState state;

    PnlWithStateReader(final GroupPosition source, final double price, final CalcState state) {
        this.source = source;
        this.price = price;
        this.state = state;
    }

    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.calcPnl(this.price, false, this.state);
    }
}
