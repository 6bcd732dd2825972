/*
 * Runnable that deactivates the loader's active source, if any, and cancels and clears any pending
 * refresh task.
 */
package feature.volatilitylab.optionactivitytool;

class ShutdownTask implements Runnable {
  final OptionActivityToolLoader owner;

  ShutdownTask(OptionActivityToolLoader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (this.owner.activeSource != null)
      this.owner.activeSource.onDeactivate();
    if (this.owner.refreshTask != null) {
      this.owner.refreshTask.cancel(true);
      this.owner.refreshTask = null;
    }
  }
}
