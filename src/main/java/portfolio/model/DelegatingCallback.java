/*
 * Callback that forwards each result to a wrapped callback by handing an ExecuteRunnable to the
 * owner InvestmentModel's runAsync, so the delegate runs wherever that method schedules it.
 */
package portfolio.model;

import jalrotor.models.Callback;

class DelegatingCallback implements Callback {
   final InvestmentModel owner;
   final Callback delegate;

   DelegatingCallback(InvestmentModel owner, Callback delegate) {
      this.owner = owner;
      this.delegate = delegate;
   }

   @Override
   public void execute(Object result) {
      this.owner.runAsync(new ExecuteRunnable(this, result));
   }
}
