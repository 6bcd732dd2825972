/*
 * Runnable that hands one changed account to the portfolio table's account update;
 * ConfigAccountListener queues it to run later through ChartUtils.invokeLater.
 */
package feature.activitymonitor.ui;

import jalrotor.Account;

class AccountRunnable implements Runnable {
   final Account account;
   final ConfigAccountListener owner;

   AccountRunnable(ConfigAccountListener owner, Account account) {
      this.owner = owner;
      this.account = account;
   }

   @Override
   public void run() {
      ActivityMonitorPortfolioTable.updateAccountOf(this.owner.owner, this.account, true);
   }
}
