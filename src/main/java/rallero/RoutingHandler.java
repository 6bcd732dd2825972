package rallero;

import jconnection.service.ServiceId;

/**
 * Handles the routing events of the historical data service, and supplies the listener that
 * follows a service's connection for a routing.
 */
interface RoutingHandler
{
  void handleEvent(RoutingEvent re);

  ConnectionListener createListener(IHmdsRoutingInfo iRoutingInfo, ServiceId service);
}
