package rallero;

import obtator.jconnection.DisconnectReason;

/**
 * Calls onDisconnected on one listener of a service, posted to the session by
 * ServiceSubscriptionSet.
 */
class DisconnectNotifier implements Runnable
{
  final ServiceSubscriptionSet owner;
  final ConnectionListener listener;
  final DisconnectReason reason;

  DisconnectNotifier(ServiceSubscriptionSet owner, ConnectionListener listener, DisconnectReason reason)
  {
    this.owner = owner;
    this.listener = listener;
    this.reason = reason;
  }

  @Override
  public void run()
  {
    listener.onDisconnected(reason);
  }
}
