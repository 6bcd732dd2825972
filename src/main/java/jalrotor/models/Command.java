package jalrotor.models;

/**
 * Receives a value when it is ready.
 */
public interface Command<T> {

	void execute(T value);
}
