/*
 * Runnable that re-checks the away state of an AwayStatusManager and, when the check passes,
 * publishes the manager's away value as PortfolioType.AWAY through the client away service.
 */
package portfolio;

import jalrotor.PortfolioType;

import jclient.ClientServices;

class AwayStatusUpdater implements Runnable {
		final AwayStatusManager owner;
		
		AwayStatusUpdater(AwayStatusManager owner) { this.owner = owner; }
		
		@Override public void run() {
			boolean check = AwayStatusManager.isAwayActive(owner);
			// With bypass off, an active away state that fails checkAway is reset and checked once
			// more, and an inactive one is checked directly; with bypass on, isAwayActive alone
			// decides.
			if (!DebugFlags.bypass) { if (check) { check = owner.checkAway(); if (!DebugFlags.bypass) { if (!check) AwayStatusManager.resetAway(owner); check = owner.checkAway(); } } else check = owner.checkAway(); }
			if (check) ClientServices.getInstance().getAwayService().setStatus(PortfolioType.AWAY, AwayStatusManager.getAwayValue(owner));
		}
	}
