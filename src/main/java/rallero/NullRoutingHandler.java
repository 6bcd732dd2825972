/*
 * A routing handler that ignores every event and returns null instead of a connection listener.
 */
package rallero;

import jconnection.service.ServiceId;

final class NullRoutingHandler implements RoutingHandler
{
  @Override
  public void handleEvent(RoutingEvent re)
  {
  }

  @Override
  public ConnectionListener createListener(IHmdsRoutingInfo iRoutingInfo, ServiceId service)
  {
    return null;
  }
}
