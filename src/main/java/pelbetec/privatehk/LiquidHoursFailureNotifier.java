package pelbetec.privatehk;

/**
 * Runnable that logs a failed liquid-hours query to the owner's console.
 */
class LiquidHoursFailureNotifier implements Runnable {
	final LhStateListener owner;

	LiquidHoursFailureNotifier(LhStateListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.console()
				.println("Liquid hours query failed");
	}
}
