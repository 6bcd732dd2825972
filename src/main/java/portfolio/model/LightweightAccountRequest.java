/*
 * Result callback that receives a map from account specs to values and adds to the shared selected
 * set each account whose value passes ChartUtils.isValid and whose spec is active. It then asks
 * the owner for limits on every selected account, each request carrying an AccountLimitsCallback
 * wrapped by the owner's wrapCallback. When the set is still empty after the scan, which includes
 * a null map with a set that started empty, the completion callback receives the context
 * immediately.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import jclient.AccountValueMap;
import jclient.ResultCallback;

import jalrotor.models.Callback;

import jutils.ChartUtils;

class LightweightAccountRequest implements ResultCallback {
   final InvestmentModel owner;
   final Set selectedAccounts;
   final Callback onComplete;
   final ConidRatioMap context;
   final ArrayList positions;

   LightweightAccountRequest(InvestmentModel owner, Set selectedAccounts, Callback onComplete, ConidRatioMap context, ArrayList positions) {
      this.owner = owner;
      this.selectedAccounts = selectedAccounts;
      this.onComplete = onComplete;
      this.context = context;
      this.positions = positions;
   }

   @Override
   public void execute(AccountValueMap values) {
      boolean testMode = InvestmentModel.testMode;
      AccountValueMap current = values;
      Set accounts;
      requests: {
         boolean flag;
         checked: {
            scan: {
               if (!testMode) {
                  if (current == null) {
                     break scan;
                  }

                  current = values;
               }

               for (Map.Entry entry : current.entrySet()) {
                  // Each value is cast to Double and unboxed before the validity test, so the map
                  // must hold Double values.
                  flag = ChartUtils.isValid(((Double)entry.getValue()).doubleValue());
                  if (testMode) {
                     break checked;
                  }

                  eligible: {
                     if (!testMode) {
                        if (!flag) {
                           break eligible;
                        }

                        flag = ((AccountSpec)entry.getKey()).isActive();
                     }

                     if (!testMode && flag) {
                        // Every AccountLimitsCallback below shares this set, so it is filled
                        // completely before any limits request goes out.
                        this.selectedAccounts.add(entry.getKey());
                     }
                  }

                  if (testMode) {
                     break;
                  }
               }
            }

            accounts = this.selectedAccounts;
            if (testMode) {
               break requests;
            }

            // Emptiness is checked on the whole shared set, not on what this scan added, so
            // accounts already in the set before this call still lead to requests.
            flag = accounts.isEmpty();
         }

         // Nothing to request: report completion right away
         if (flag) {
            this.onComplete.execute(this.context);
            if (!testMode) {
               return;
            }
         }

         accounts = this.selectedAccounts;
      }

      // One limits request goes out per selected account and is logged with the owner's id; the
      // set is never cleared here.
      for (AccountSpec spec : (Set<AccountSpec>)accounts) {
         ChartUtils.logInfo("I%s request light weight account %s", new Object[]{InvestmentModel.getId(this.owner), spec});
         this.owner.requestLimits(spec, this.owner.wrapCallback(new AccountLimitsCallback(this.owner, spec, this.selectedAccounts, this.positions, this.context, this.onComplete)));
         if (testMode) {
            break;
         }
      }
   }
}
