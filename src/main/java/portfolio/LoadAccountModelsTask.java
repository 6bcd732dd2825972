/*
 * Starts one model-store load for each account in the list. Each load gets a wrapped
 * AccountModelCallback that holds this task, the account and a single counter shared by all of the
 * callbacks.
 */
package portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callbacks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class LoadAccountModelsTask
    implements Runnable {
  final PortfolioContext owner;
  final ArrayList accounts;
  final Map models;

  LoadAccountModelsTask(PortfolioContext owner,
                        ArrayList accounts,
                        Map models) {
    this.owner = owner;
    this.accounts = accounts;
    this.models = models;
  }

  public void run() {
    // The counter starts at the number of accounts. With an empty list it starts at 0, and no load
    // is issued.
    AtomicInteger pending = new AtomicInteger(accounts.size());
    Iterator it = accounts.iterator();
    while (it.hasNext()) {
      AccountSpec account = (AccountSpec) it.next();
      PortfolioContext.getModelStore().load(account,
                                         Callbacks.wrap(new AccountModelCallback(this, account,
                                                                                pending)));
    }
  }
}
