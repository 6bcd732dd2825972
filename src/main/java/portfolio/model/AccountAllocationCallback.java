/*
 * Collects valid account values from a response and narrows the pending account names to those
 * with an accepted value. It then either hands the shared context to the submitter, when no names
 * remain, or requests fresh values for each remaining account through AccountSubmitCallback. The
 * amounts map and the name set are passed into every follow-up callback, so each callback works on
 * the same shared state.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.AccountValues;
import jclient.AccountValuesCallback;

import jutils.ChartUtils;

class AccountAllocationCallback implements AccountValuesCallback {

    /**
     * Account name to value map; it is filled here and passed on to each AccountSubmitCallback.
     */
    final Map amounts;
    final Set accountNames;
    final jalrotor.models.Callback submitter;
    final CurrencyPositionMap context;
    final String source;
    final InvestmentModel outer;

    AccountAllocationCallback(InvestmentModel outer,
            Map amounts,
            Set accountNames,
            jalrotor.models.Callback submitter,
            CurrencyPositionMap context,
            String source) {
        this.outer = outer;
        this.amounts = amounts;
        this.accountNames = accountNames;
        this.submitter = submitter;
        this.context = context;
        this.source = source;
    }

    @Override
    public void execute(AccountValues response) {
        // When testMode is set, the response is not read, the name set is not narrowed, and only
        // the first name gets a request.
        boolean i = InvestmentModel.testMode;
        if (!i) {
            if (response != null) {
                for (Iterator it = response.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Values are cast to Double, and any value that fails ChartUtils.isValidValue
                    // is skipped along with its account.
                    if (ChartUtils.isValidValue(((Double) entry.getValue()).doubleValue())) {
                        if (i || ((AccountSpec) entry.getKey()).isEnabled()) {
                            amounts.put(((AccountSpec) entry.getKey()).getAccount(), entry.getValue());
                        }
                    }
                    if (i) {
                        break;
                    }
                }
            }
            // Names with no accepted value are dropped, so only accounts that have a usable amount
            // get a follow-up request.
            accountNames.retainAll(amounts.keySet());
        }
        // With no names left, the submitter runs at once on the context and no further requests
        // are made.
        if (!i && accountNames.isEmpty()) {
            submitter.execute(context);
        }
        else {
            for (String account : (Set<String>) accountNames) {
                AccountSpec spec = new AccountSpec(account, source);
                outer.requestAccountValues(spec, new AccountSubmitCallback(outer, account, context, amounts, accountNames, submitter));
                if (i) {
                    break;
                }
            }
        }
    }
}
