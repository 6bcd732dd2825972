/*
 * Execution filter that keeps only executions whose account code, once parsed, matches the
 * application's current account filter.
 */
package feature.activitymonitor.ui;

import jclient.AppContext;

import feature.clearing.AccountUtil;

import talrenex.ExecActivity;
import talrenex.ExecDetail;

import trader.cm.AccountMatcher;

public class ActivityFilter extends ExecActivity {
   @Override
   public boolean isApplicable(ExecDetail det) {
      String account = det.getExecution().getAccountCode();
      return AccountMatcher.matches(AppContext.getInstance().getAccountFilter(), AccountUtil.parse(account));
   }
}
