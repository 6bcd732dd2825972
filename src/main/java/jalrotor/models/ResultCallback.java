package jalrotor.models;

/**
 * Receives a value when it is ready: a {@link Callback} under the name its users give it.
 */
public interface ResultCallback<T> extends Callback<T> {
}
