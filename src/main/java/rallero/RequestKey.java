package rallero;

/**
 * The key under which a request's response is kept, so that those who ask with the same key read
 * the same response.
 */
public interface RequestKey {
}
