/*
 * Runnable that calls InvestmentOrdersDialog.refreshAll for its owning dialog when run.
 */
package portfolio;

class RefreshRunnable implements Runnable {
	final InvestmentOrdersDialog owner;
	
	RefreshRunnable(InvestmentOrdersDialog owner) { this.owner = owner; }
	
	@Override public void run() { InvestmentOrdersDialog.refreshAll(owner); }
}
