/*
 * Runnable that passes its stored argument to the delegate of the DelegatingCallback that created
 * it.
 */
package portfolio.model;

class ExecuteRunnable implements Runnable {
   final DelegatingCallback wrapper;
   final Object argument;

   ExecuteRunnable(DelegatingCallback wrapper, Object argument) {
      this.wrapper = wrapper;
      this.argument = argument;
   }

   @Override
   public void run() {
      this.wrapper.delegate.execute(this.argument);
   }
}
