/*
 * Stores an incoming Double in its own AtomicReference, then passes the value held in the other
 * reference as the first argument and the new value as the second to
 * ExposureFeeCalculator.dispatchResult, along with the currency and consumer. SpreadUpdateCallback
 * uses the opposite argument order.
 */
package ia.portfolio;

import com.ib.jolt.ref.interest.Currency;

import java.util.concurrent.atomic.AtomicReference;

import jalrotor.models.Callback;

final class InverseSpreadUpdateCallback implements Callback<Double> {
    final AtomicReference setValue;
    final AtomicReference otherValue;
    final Currency currency;
    final RateConsumer callback;

    InverseSpreadUpdateCallback(AtomicReference setValue, AtomicReference otherValue, Currency currency, RateConsumer callback) {
        this.setValue = setValue;
        this.otherValue = otherValue;
        this.currency = currency;
        this.callback = callback;
    }

    @Override
    public void execute(Double value) {
        // The value is stored before dispatch, so a sibling callback sharing this pair of
        // references reads it when it fires later.
        this.setValue.set(value);
        ExposureFeeCalculator.dispatchResult((Double)this.otherValue.get(), (Double)this.setValue.get(), this.currency, callback);
    }
}
