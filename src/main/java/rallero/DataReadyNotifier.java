package rallero;

/**
 * Calls onDataReady on one listener of a service, posted to the session by ServiceSubscriptionSet.
 */
class DataReadyNotifier implements Runnable
{
  final ServiceSubscriptionSet owner;
  final ConnectionListener listener;

  DataReadyNotifier(ServiceSubscriptionSet owner, ConnectionListener listener)
  {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    listener.onDataReady();
  }
}
