/*
 * Value source that returns the last price of the contract trades passed in. It also holds a group
 * position.
 */
package talrenex;

class GrossAmountGetter implements ValueSource
{
    final GroupPosition source;
    
    GrossAmountGetter(final GroupPosition source) {
        this.source = source;
    }
    
    @Override
    public double getValue(final ContractTrades contractTrades) {
        return contractTrades.getLastPrice();
    }
}
