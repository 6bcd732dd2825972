package jalrotor;

import jclient.AppContext;

/**
 * The portfolio of all accounts, whose values are shown in the accounts' base currency.
 */
public class Portfolio {

    public static final Portfolio DEFAULT = new Portfolio();

    /** Whether a value in the currency can be shown in the base currency: a rate is known. */
    public boolean canConvert(String currency) {
        return !Double.isNaN(AppContext.getInstance().accountService().convert(1, currency));
    }

    /** The value in the base currency; Double.MAX_VALUE when no rate of the currency is known. */
    public double convert(double value, String currency) {
        double converted = AppContext.getInstance().accountService().convert(value, currency);
        return Double.isNaN(converted) ? Double.MAX_VALUE : converted;
    }
}
