package feature.optionexercise.instruction;

/**
 * An order that instructs the exercise of an option before a dividend: the dividend the clearing
 * house counts with, and whether the option was exercised.
 */
public interface ExerciseInstruction {

	/** The dividend the clearing house counts with, or null. */
	Double getPrice();

	boolean isExercised();

	int getConid();
}
