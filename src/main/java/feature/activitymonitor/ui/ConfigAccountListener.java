/*
 * Account configuration listener for the portfolio table. Configuration changes go straight to the
 * table, while each changed account is queued as an AccountRunnable to run later.
 */
package feature.activitymonitor.ui;

import jalrotor.Account;

import jutils.ChartUtils;

import trader.common.data.AccountConfigListener;

class ConfigAccountListener implements AccountConfigListener {
   final ActivityMonitorPortfolioTable owner;

   ConfigAccountListener(ActivityMonitorPortfolioTable owner) {
      this.owner = owner;
   }

   @Override
   public void onConfigChanged() {
      this.owner.onConfigChanged();
   }

   @Override
   public void onAccountChanged(Account account) {
      ChartUtils.invokeLater(new AccountRunnable(this, account));
   }
}
