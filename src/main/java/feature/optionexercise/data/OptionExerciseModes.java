package feature.optionexercise.data;

import jalrotor.def.AccountSpec;

/**
 * The exercise mode of the accounts: early exercise unless the "optionExercise.early" setting
 * turns it off.
 */
public final class OptionExerciseModes {

	private OptionExerciseModes() {
	}

	public static OptionExerciseMode forAccount(AccountSpec account) {
		return Boolean.parseBoolean(System.getProperty("optionExercise.early", "true"))
				? OptionExerciseMode.EARLY_EXERCISE : OptionExerciseMode.STANDARD;
	}
}
