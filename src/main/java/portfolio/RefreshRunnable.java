package portfolio;

/**
 * Task wrapper that refreshes everything in the owning manager.
 */
class RefreshRunnable implements Runnable {
	final PortfolioManager owner;
	
	RefreshRunnable(PortfolioManager owner) { this.owner = owner; }
	
	@Override public void run() { PortfolioManager.refreshAll(owner); }
}
