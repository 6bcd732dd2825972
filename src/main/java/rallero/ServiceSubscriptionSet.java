/*
 * Holds the listeners of one service and turns each connection event into one notifier per
 * listener, posted to the registry's session rather than called in place. Listeners that carry a
 * route key are also indexed by that key. Its collections are a plain HashSet and HashMap; the
 * registry calls into them while holding its own lock.
 */
package rallero;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import solleza.KeyedConnectionListener;
import solleza.RouteKey;

import jconnection.Session;

import obtator.jconnection.DisconnectReason;

class ServiceSubscriptionSet
{
  private final Set<ConnectionListener> listeners;

  private final Map<RouteKey, ConnectionListener> listenersByKey;

  final ServiceConnectionRegistry registry;

  protected Session getSession()
  {
    return ServiceConnectionRegistry.getSession(registry);
  }

  ServiceSubscriptionSet(ServiceConnectionRegistry _registry)
  {
    registry = _registry;

    listeners = new HashSet<ConnectionListener>();
    listenersByKey = new HashMap<RouteKey, ConnectionListener>();
  }

  void addListener(ConnectionListener cl)
  {
    if (cl != null)
    {
      listeners.add(cl);
    }

    // A later listener with the same route key replaces the earlier one in the key map, while both
    // stay in the listener set.
    if (cl instanceof KeyedConnectionListener)
    {
      RouteKey key = ((KeyedConnectionListener) cl).getRouteKey();
      if (key != null)
      {
        listenersByKey.put(key, cl);
      }
    }
  }

  void removeListener(ConnectionListener cl)
  {
    Object key = listenersByKey.get(cl);
    if (key != null)
    {
      listeners.remove(key);
      listenersByKey.remove(cl);
      listeners.remove(cl);
      return;
    }

    // Finds the first key mapped to this exact instance and drops only that entry.
    if (listenersByKey.containsValue(cl))
    {
      RouteKey k2Remove = null;
      for (RouteKey keyz : listenersByKey.keySet())
      {
        if (listenersByKey.get(keyz) == cl)
        {
          k2Remove = keyz;
          break;
        }
      }

      if (k2Remove != null)
      {
        listenersByKey.remove(k2Remove);
      }
    }

    listeners.remove(cl);
  }

  void notifyConnected()
  {
    // A listener added twice is notified once, since the listeners are held in a set.
    for (ConnectionListener cl : listeners)
    {
      getSession().post(new ConnectNotifier(this, cl));
    }
  }

  void notifyDisconnected(DisconnectReason reason)
  {
    for (ConnectionListener cl : listeners)
    {
      getSession().post(new DisconnectNotifier(this, cl, reason));
    }
  }

  void notifyDataReady()
  {
    for (ConnectionListener cl : listeners)
    {
      getSession().post(new DataReadyNotifier(this, cl));
    }
  }

  int listenerCount()
  {
    return listeners.size();
  }
}
