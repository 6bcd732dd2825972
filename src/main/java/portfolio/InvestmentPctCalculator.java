/*
 * Turns per-account factors into investment amounts once the account values arrive. For each entry
 * in accountValues with a positive factor, the amount is the account's value times the factor,
 * minus the account's model value. The model value defaults to 0 when absent. Entries that are not
 * positive map to negative infinity. Each computed line is added to a single log message, and the
 * whole map is passed to PortfolioContext.applyInvestments.
 */
package portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jclient.AccountValues;
import jutils.ChartUtils;

class InvestmentPctCalculator
    implements Callback<AccountValues> {
  final PortfolioContext owner;
  final Map accountValues;
  final Map modelValues;

  InvestmentPctCalculator(PortfolioContext owner,
                          Map accountValues,
                          Map modelValues) {
    this.owner = owner;
    this.accountValues = accountValues;
    this.modelValues = modelValues;
  }

  public void execute(AccountValues value) {
    Map<AccountSpec, Double> result = new HashMap<AccountSpec, Double>();
    StringBuilder sb = new StringBuilder("InvestmentByPct-----");
    Formatter f = new Formatter(sb);
    Iterator it = accountValues.entrySet()
        .iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      AccountSpec account = (AccountSpec) entry.getKey();
      double invest = (Double) entry.getValue();
      // Example: account value 10000, factor 0.25 and model value 1500 give 10000 × 0.25 − 1500 =
      // 1000. A result can be negative when the model value exceeds the product.
      if (invest > 0) {
        double modelShare = (modelValues.containsKey(account)) ? (Double) modelValues
            .get(account) : 0;

        double accountShare = value.get(account.getId());
        invest = accountShare * ((Double) entry.getValue())
            - modelShare;
        f.format(
            "\n%s accountValue = %s modelValue = %s pct = %s invest = %s",
            account,
            accountShare, modelShare, entry.getValue(), invest);
      } else {
        // A factor of zero or less yields negative infinity, and no log line is written for that
        // account.
        invest = Double.NEGATIVE_INFINITY;
      }
      // Each account in accountValues gets an entry in result, whether or not its amount was
      // computed.
      result.put(account, invest);
    }
    ChartUtils.log(sb.toString());
    f.close();

    PortfolioContext.applyInvestments(owner, result);
  }
}
