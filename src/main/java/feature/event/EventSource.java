package feature.event;

/**
 * Where the payload events of a desktop window come from.
 */
public interface EventSource {
}
