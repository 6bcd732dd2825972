/*
 * Value source that returns the open price of the contract trades passed in. It also holds a group
 * position.
 */
package talrenex;

class NetAmountGetter implements ValueSource
{
    final GroupPosition source;
    
    NetAmountGetter(final GroupPosition source) {
        this.source = source;
    }
    
    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getOpenPrice();
    }
}
