/*
 * Calls the owner's connector connect only for the first run that finds its connect-started flag
 * clear.
 */
package rallero;

class ConnectOnceRunnable implements Runnable
{
  final ConnectionOwner owner;

  ConnectOnceRunnable(ConnectionOwner conn)
  {
    owner = conn;
  }

  @Override
  public void run()
  {
    boolean granted;

    synchronized(ConnectionOwner.getConnector(owner).getConnectStarted())
    {
      // Test and set happen under the flag's lock, so at most one caller sees the flag clear.
      granted = ConnectionOwner.getConnector(owner).getConnectStarted().get() == false | false;
      ConnectionOwner.getConnector(owner).getConnectStarted().set(true);
    }

    if (granted)
    {
      ConnectionOwner.getConnector(owner).connect();
    }
  }
}
