/*
 * Runnable that asks the controller's host to sync; SuggestionCallback runs it after storing a new
 * suggestion set.
 */
package jalrotor.portfolio;

class ExerciseSyncTask implements Runnable {
	final OptionExerciseController owner;

	ExerciseSyncTask(OptionExerciseController controller) {
		owner = controller;
	}

	@Override
	public void run() {
		OptionExerciseController.getHost(owner).sync();
	}
}
