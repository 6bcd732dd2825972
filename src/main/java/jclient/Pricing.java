/*
 * Keeps change listeners, hands out one rate service made on first use, and converts values into
 * the accounts' base currency through the application's account service.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.ChangeListener;

public class Pricing {
    /**
     * A copy-on-write list, so adding or removing does not disturb a walk over it; addListener
     * skips a listener already present, so each is kept once.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private RateService rateService;

    public void addListener(ChangeListener positionListener) {
        if (!listeners.contains(positionListener)) {
            listeners.add(positionListener);
        }
    }

    public RateService getRateService() {
        if (rateService == null) {
            rateService = new RateService();
        }
        return rateService;
    }

    /** The value in the accounts' base currency; the value itself when no rate is known. */
    public double convert(double value, String currency) {
        // Double.MAX_VALUE passes through as it is instead of going to the account service.
        if (value == Double.MAX_VALUE) {
            return value;
        }
        double converted = AppContext.getInstance().accountService().convert(value, currency);
        // A NaN from the account service means no rate, so the value comes back unchanged: with no
        // known rate, convert(100, currency) gives 100.
        return Double.isNaN(converted) ? value : converted;
    }

    public void removeListener(ChangeListener positionListener) {
        listeners.remove(positionListener);
    }
}
