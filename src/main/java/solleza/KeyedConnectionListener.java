package solleza;

import rallero.ConnectionListener;

/**
 * A connection listener bound to one route.
 */
public interface KeyedConnectionListener extends ConnectionListener {

    RouteKey getRouteKey();
}
