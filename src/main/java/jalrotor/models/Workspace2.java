package jalrotor.models;

/**
 * Receives a value when it is ready.
 */
public interface Workspace2<T> {

	void execute(T value);
}
