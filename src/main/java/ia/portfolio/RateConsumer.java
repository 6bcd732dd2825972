/*
 * Callback receiving an exposure fee, a funding rate and a spread for one currency.
 */
package ia.portfolio;

import com.ib.jolt.ref.interest.Currency;

public interface RateConsumer {
    public void accept(double exposureFee, double fundingRate, double spread, Currency currency);
}
