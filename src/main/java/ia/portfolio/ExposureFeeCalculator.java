/*
 * Asks the on-demand risk service for exposure fees, as text that parseExposureFee reads.
 * calculateExposureFee sends one request for the account's current positions and cash balances.
 * calculateExposure sends a second request as well, for a what-if set: each entry's quantity is
 * added to the matching position and the given amount is taken off that currency's cash. The two
 * observers share the same two atomic slots, passed in swapped order. Through dispatchResult,
 * notifyResult calls the listener only once both fees are non-null, giving the first fee, the
 * difference and the second fee.
 */
package ia.portfolio;

import com.ib.jolt.ref.interest.Currency;

import app.AccountPosition;
import app.PortfolioFile;
import app.PositionSet;
import app.RiskServices;

import jalrotor.CurrencyBalance;
import jalrotor.PortfolioType;
import jalrotor.models.Callback;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jclient.AppContext;

import jutils.Utils;

import bravania.OdmTransporterObserverITF;

import trader.cm.CashBalances;

public class ExposureFeeCalculator
{
    private static final String overallPrefix = "Overall,";
    
    /**
     * Only static members; instances are never created.
     */
    private ExposureFeeCalculator() {
    }
    
    public static void calculateExposure(final List<ExposureEntry> list, final double amount, final Currency currency, final RateConsumer listener) {
        final PortfolioAccounts collectAccounts = collectAccounts();
        // Built from the collected accounts; positions and cash changed below go into this what-if
        // set, and the first request is still sent with collectAccounts.
        final PortfolioAccounts whatIfAccounts = new PortfolioAccounts(collectAccounts);
        final PortfolioFile whatIfPortfolio = whatIfAccounts.portfolio;
        final Iterator<ExposureEntry> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ExposureEntry exposureEntry = iterator.next();
            final int contractId = exposureEntry.getContractId();
            final AccountPosition existing = whatIfPortfolio.getPosition(contractId);
            // Quantities add up per contract id: an existing 100 plus an entry of -30 gives a
            // position of 70; with no existing position the entry quantity is used as is.
            final AccountPosition position = new AccountPosition(contractId, (existing == null) ? exposureEntry.getQuantity() : (existing.getQuantity() + exposureEntry.getQuantity()));
            double price = exposureEntry.getPrice();
            // fall back to the price of the existing position
            if (!Utils.isUsable(price) && existing != null) {
                price = existing.getPrice();
            }
            position.setAveragePrice(price);
            whatIfPortfolio.putPosition(position);
        }
        // The amount is an outflow: 1000 against a balance of 5000 leaves 4000; with no balance in
        // that currency the entry becomes -1000. An invalid amount leaves cash unchanged.
        if (Utils.isValid(amount)) {
            Double total = -1.0 * amount;
            final Double current = whatIfAccounts.balances.get(currency);
            if (current != null) {
                total = total + current;
            }
            whatIfAccounts.balances.put(currency, total);
        }
        // Slots for the two fee results, given to both callbacks in opposite order so each
        // callback can pair its own fee with the other one.
        final AtomicReference<Double> outsideCurrent = new AtomicReference<Double>();
        final AtomicReference<Double> insideCurrent = new AtomicReference<Double>();
        // The base currency comes from the session account and is given to both
        // callbacks.
        final Currency baseCurrency = new Currency(AppContext.getInstance().getAccountManager().getAccount().getBaseCurrency());
        RiskServices.current().ondemandRiskServiceMgr().requestExposureFee(collectAccounts.portfolio, collectAccounts.balances, dispatchResultObserver(new SpreadUpdateCallback(outsideCurrent, insideCurrent, baseCurrency, listener)));
        RiskServices.current().ondemandRiskServiceMgr().requestExposureFee(whatIfAccounts.portfolio, whatIfAccounts.balances, dispatchResultObserver(new InverseSpreadUpdateCallback(insideCurrent, outsideCurrent, baseCurrency, listener)));
    }
    
    private static void notifyResult(final Double n, final Double n2, final Currency currency, final RateConsumer listener) {
        // Nothing is reported until both values exist. Example: fees 12 and 15 give a difference
        // of 3. If either fee is not valid, the difference is Double.MAX_VALUE.
        if (n != null) {
            if (n2 != null) {
                double n3 = Double.MAX_VALUE;
                if (Utils.isValid(n) && Utils.isValid(n2)) {
                    n3 = n2 - n;
                }
                listener.accept(n, n3, n2, currency);
            }
        }
    }
    
    /**
     * Single-request variant: only the current positions and balances are sent, and the parsed fee
     * goes straight to the callback.
     */
    public static void calculateExposureFee(final Callback<Double> callback) {
        final PortfolioAccounts collectAccounts = collectAccounts();
        RiskServices.current().ondemandRiskServiceMgr().requestExposureFee(collectAccounts.portfolio, collectAccounts.balances, dispatchResultObserver(callback));
    }
    
    /**
     * Positions come from PortfolioType.IB, and cash comes from the session account's balances. If
     * there are no balances, the set holds positions only.
     */
    private static PortfolioAccounts collectAccounts() {
        final PositionSet source = PortfolioType.IB.portfolio();
        final PortfolioAccounts accounts = new PortfolioAccounts(source);
        final CashBalances balances = AppContext.getInstance().getAccountManager().getAccount().getBalances();
        if (balances != null) {
            final Iterator iterator = balances.entries();
            while (iterator.hasNext()) {
                final CurrencyBalance balance = (CurrencyBalance) iterator.next();
                accounts.balances.put(new Currency(balance.getCurrency()), balance.getAmount());
            }
        }
        return accounts;
    }
    
    private static OdmTransporterObserverITF dispatchResultObserver(final Callback<Double> callback) {
        // Wraps the callback in the observer type that the risk service manager accepts.
        return new TransporterResponseObserver(callback);
    }
    
    private static void parseExposureFee(final String s, final Callback<Double> callback) {
        try {
            double doubleValue = Double.MAX_VALUE;
            // Reads the text between "Overall," and the last newline, trimmed: "Overall, 12.5\n"
            // gives 12.5. With no such label the result is Double.MAX_VALUE.
            final int index = s.indexOf("Overall,");
            if (index > -1) {
                doubleValue = Double.parseDouble(s.substring(index + "Overall,".length(), s.lastIndexOf("\n")).trim());
            }
            callback.execute(doubleValue);
        }
        catch (Exception ex) {
            Utils.logf("Invalid exposure fee result! %s", new Object[]{s});
            callback.execute(Double.MAX_VALUE);
        }
    }
    
    /**
     * Package-level entry for the fee callbacks; it only forwards to notifyResult.
     */
    static void dispatchResult(final Double n, final Double n2, final Currency currency, final RateConsumer listener) {
        notifyResult(n, n2, currency, listener);
    }
    
    static void parseExposureFeeResult(final String s, final Callback callback) {
        parseExposureFee(s, callback);
    }
}
