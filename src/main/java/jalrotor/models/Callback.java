package jalrotor.models;

/**
 * Receives the result of an asynchronous request.
 */
public interface Callback<T> {

	void execute(T value);
}
