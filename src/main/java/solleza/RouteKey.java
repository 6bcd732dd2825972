package solleza;

/**
 * Identifies the route of a connection listener's requests; a service's listeners are indexed
 * by it.
 */
public class RouteKey {
}
