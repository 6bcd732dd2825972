package rallero;

import jconnection.service.ServiceId;

import obtator.jconnection.DisconnectReason;

/**
 * Receives connection state changes of a service.
 */
public interface RoutingEventListener
{
  void onDisconnected(ServiceId service, DisconnectReason reason);

  /**
   * disconnectedSince is the time the outage began, as recorded by ConnectionTracker.
   */
  void onConnected(ServiceId service, long disconnectedSince);
}
