/*
 * Maps each service to a ServiceSubscriptionSet and forwards connect, disconnect and data-ready
 * events to that set, which posts them to each listener through the session. Every public method
 * is synchronized on the registry, so the sets are only changed under that lock. A set is created
 * on the first addListener for a service and dropped when removeListener empties it.
 */
package rallero;

import java.util.HashMap;

import jconnection.Session;
import jconnection.service.ServiceId;

import obtator.jconnection.DisconnectReason;

/**
 * Keeps connection listeners per service and notifies them of connection events.
 */
public class ServiceConnectionRegistry
{
  private HashMap<ServiceId, ServiceSubscriptionSet> listenersByService = new HashMap<ServiceId, ServiceSubscriptionSet>();

  private final Session session;

  public ServiceConnectionRegistry(Session _session)
  {
    session = _session;
  }

  public synchronized boolean hasListeners(ServiceId _service)
  {
    ServiceSubscriptionSet sss = findEntry(_service);

    if (sss == null)
      return false;

    // A set can stay in the map with no listeners after removeListenerEverywhere, so the count is
    // checked too.
    return sss.listenerCount() != 0;
  }

  public synchronized void addListener(ServiceId _service, ConnectionListener cl)
  {
    ServiceSubscriptionSet sss = findEntry(_service);

    if (sss == null)
    {
      sss = new ServiceSubscriptionSet(this);
      listenersByService.put(_service, sss);
    }

    sss.addListener(cl);
  }

  public synchronized void removeListener(ServiceId _service, ConnectionListener cl)
  {
    ServiceSubscriptionSet sss = findEntry(_service);

    if (sss == null)
      return;

    sss.removeListener(cl);

    if (sss.listenerCount() == 0)
    {
      listenersByService.remove(_service);
    }
  }

  /**
   * Empty sets are left in the map here, unlike in removeListener.
   */
  public synchronized void removeListenerEverywhere(ConnectionListener cl)
  {
    for (ServiceSubscriptionSet sss : listenersByService.values())
    {
      if (sss != null)
      {
        sss.removeListener(cl);
      }
    }
  }

  public synchronized void notifyConnected(ServiceId _service)
  {
    ServiceSubscriptionSet sss = findEntry(_service);

    // Events for a service with no set are dropped.
    if (sss == null)
      return;

    sss.notifyConnected();
  }

  public synchronized void notifyDisconnected(ServiceId _service, DisconnectReason reason)
  {
    ServiceSubscriptionSet sss = findEntry(_service);

    if (sss == null)
      return;

    sss.notifyDisconnected(reason);
  }

  public synchronized void notifyDataReady(ServiceId _service)
  {
    ServiceSubscriptionSet sss = findEntry(_service);

    if (sss == null)
      return;

    sss.notifyDataReady();
  }

  private ServiceSubscriptionSet findEntry(ServiceId _service)
  {
    return listenersByService.get(_service);
  }

  /**
   * A static accessor that the subscription sets use to reach the session for posting notifiers.
   */
  static Session getSession(ServiceConnectionRegistry registry)
  {
    return registry.session;
  }
}
