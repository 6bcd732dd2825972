/*
 * On each account change, runs the controller's reload task through ChartUtils.runSafely; the task
 * comes from OptionExerciseController's static getReloadTask for the owning controller.
 */
package jalrotor.portfolio;

import jalrotor.AccountEvent;
import jalrotor.AccountListener;

import jutils.ChartUtils;

/**
 * Resubscribes the controller's suggestions when the accounts change.
 */
class AccountListenerImpl extends AccountListener {
	final OptionExerciseController owner;

	AccountListenerImpl(OptionExerciseController controller) {
		owner = controller;
	}

	@Override
	public void onAccountChanged(AccountEvent event) {
		ChartUtils.runSafely(OptionExerciseController.getReloadTask(owner));
	}
}
