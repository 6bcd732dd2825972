package talrenex;

/**
 * The route that an order takes; a replacing report may change it alone.
 */
final class Route {
}
