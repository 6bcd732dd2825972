/*
 * Stores an incoming Double in its own AtomicReference, then passes the new value as the first
 * argument and the value held in the other reference as the second to
 * ExposureFeeCalculator.dispatchResult, with the currency and consumer.
 * InverseSpreadUpdateCallback uses the opposite order.
 */
package ia.portfolio;

import com.ib.jolt.ref.interest.Currency;

import java.util.concurrent.atomic.AtomicReference;

import jalrotor.models.Callback;

final class SpreadUpdateCallback implements Callback<Double> {
    final AtomicReference setValue;
    final AtomicReference otherValue;
    final Currency currency;
    final RateConsumer callback;

    SpreadUpdateCallback(AtomicReference setValue, AtomicReference otherValue, Currency currency, RateConsumer callback) {
        this.setValue = setValue;
        this.otherValue = otherValue;
        this.currency = currency;
        this.callback = callback;
    }

    @Override
    public void execute(Double value) {
        // Storing first lets a sibling callback sharing these references read this value when it
        // fires.
        this.setValue.set(value);
        ExposureFeeCalculator.dispatchResult((Double)this.setValue.get(), (Double)this.otherValue.get(), this.currency, callback);
    }
}
