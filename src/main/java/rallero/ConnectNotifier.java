package rallero;

/**
 * Calls onConnected on one listener of a service, posted to the session by ServiceSubscriptionSet.
 */
class ConnectNotifier implements Runnable
{
  final ServiceSubscriptionSet owner;
  final ConnectionListener listener;

  ConnectNotifier(ServiceSubscriptionSet owner, ConnectionListener listener)
  {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    listener.onConnected();
  }
}
