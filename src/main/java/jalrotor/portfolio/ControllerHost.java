package jalrotor.portfolio;

/**
 * The view that shows an OptionExerciseController's answers; told to sync when the suggestions
 * change.
 */
public interface ControllerHost {

	void sync();
}
