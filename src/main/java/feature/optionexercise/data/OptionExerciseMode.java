package feature.optionexercise.data;

/**
 * How exercise is suggested for an account: at expiry only, or early as well (with the options
 * whose early exercise is restricted).
 */
public enum OptionExerciseMode {
	STANDARD,
	EARLY_EXERCISE
}
