package rallero;

import obtator.jconnection.DisconnectReason;

/**
 * Told when the connection to a service comes up, goes down, or has its data ready.
 */
public interface ConnectionListener
{
  void onConnected();

  void onDisconnected(DisconnectReason reason);

  void onDataReady();
}
