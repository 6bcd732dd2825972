package portfolio.model;

import jalrotor.models.ModelCallback;

class DelegatingCallback implements ModelCallback {
   final InvestmentModel owner;
   final ModelCallback delegate;

   DelegatingCallback(InvestmentModel owner, ModelCallback delegate) {
      this.owner = owner;
      this.delegate = delegate;
   }

   /**
    * The delegate is not called here directly; it runs through the owner's runAsync.
    */
   @Override
   public void execute(Object result) {
      this.owner.runAsync(new ExecuteRunnable(this, result));
   }
}
