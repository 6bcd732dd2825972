package jalrotor.models;

/**
 * One step of a chain of requests: it is run with the result of the step before it.
 */
public interface Action<T> extends ResultCallback<T> {
}
