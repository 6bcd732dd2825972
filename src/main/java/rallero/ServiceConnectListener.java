/*
 * Waits for a service to connect, then unregisters itself from the router's registry and reports
 * the service to the router.
 */
package rallero;

import jconnection.service.ServiceId;

class ServiceConnectListener extends BaseConnectionListener
{
  final ServiceId service;
  final ConnectionRouter owner;

  ServiceConnectListener(ConnectionRouter crt, ServiceId _service)
  {
    owner = crt;
    service = _service;
  }

  @Override
  public void onConnected()
  {
    owner.getConnectionRegistry().removeListener(service, this);
    ConnectionRouter.onServiceConnected(owner, service);
  }
}
