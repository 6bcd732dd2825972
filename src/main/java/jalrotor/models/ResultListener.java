package jalrotor.models;

/**
 * Receives a result when it is ready.
 */
public interface ResultListener<T> extends ResultCallback<T> {
}
