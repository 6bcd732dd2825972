package jalrotor.models;

/**
 * Receives a value when it is ready.
 */
public interface ResultCallback<T> {

	void execute(T value);
}
