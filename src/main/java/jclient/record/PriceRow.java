package jclient.record;

/**
 * The prices of the tick that answered a price request.
 */
public class PriceRow extends TickRecord {

    public PriceRow(TickData tick) {
        super(tick);
    }
}
