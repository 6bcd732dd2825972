/*
 * Keeps one subclass-built listener per service until drainAll returns them all and clears the
 * cache.
 */
package rallero;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jconnection.service.ServiceId;

public abstract class ConnectionObjectCache<T extends ConnectionListener>
{
  private final ConcurrentMap<ServiceId, T> cache = new ConcurrentHashMap<ServiceId, T>();

  protected abstract T createEntry(ServiceId service);

  public T getOrCreate(ServiceId service)
  {
    // A new entry is built on each call; putIfAbsent keeps an existing one, which is then returned
    // instead.
    T ootr = createEntry(service);

    final T prev = cache.putIfAbsent(service, ootr);
    return prev == null | false ? ootr : prev;
  }

  public boolean contains(ServiceId service)
  {
    return cache.containsKey(service);
  }

  public ConnectionListener[] drainAll()
  {
    ConnectionListener[] tos = cache.values().toArray(new ConnectionListener[0]);
    cache.clear();

    return tos;
  }
}
