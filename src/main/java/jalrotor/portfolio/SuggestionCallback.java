/*
 * Receives suggestion-set updates from the exercise manager, stores each set in the controller,
 * then runs the controller's refresh task through ChartUtils.runSafely.
 */
package jalrotor.portfolio;

import feature.optionexercise.suggestion.OptionExerciseSuggestionSet;

import jutils.ChartUtils;
import jutils.PropertyObserver;

class SuggestionCallback implements PropertyObserver<OptionExerciseSuggestionSet> {
	final OptionExerciseController owner;

	SuggestionCallback(OptionExerciseController controller) {
		owner = controller;
	}

	@Override
	public void onChanged(OptionExerciseSuggestionSet set) {
		OptionExerciseController.setSuggestion(owner, set);
		// The set is stored before the refresh task runs, so the controller's row queries already
		// answer from the new set while it runs.
		ChartUtils.runSafely(OptionExerciseController.getRefreshTask(owner));
	}
}
