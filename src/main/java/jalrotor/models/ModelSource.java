package jalrotor.models;

/**
 * Where the items of a model come from; a view that shows one item keeps the source it was given.
 *
 * @param <T> the type of the items
 */
public interface ModelSource<T> {
}
