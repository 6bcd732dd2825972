package jalrotor.models;

/**
 * Receives a value when it is ready.
 */
public interface ResultHandler<T> {

	void execute(T value);
}
