/*
 * Forces a fresh subscription: cancelling clears the stored account, so the refresh subscribes
 * again even for the same account.
 */
package jalrotor.portfolio;

class ResubscribeTask implements Runnable {
	final OptionExerciseController owner;

	ResubscribeTask(OptionExerciseController controller) {
		owner = controller;
	}

	@Override
	public void run() {
		owner.cancelSubscription();
		owner.refreshSubscription();
	}
}
