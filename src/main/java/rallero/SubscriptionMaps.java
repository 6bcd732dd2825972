/*
 * Holds one symbol-to-articles map per request type in an array indexed by the type's index(),
 * with quote as the default map and tick as the secondary map.
 */
package rallero;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jclient.Article;

import rallero.esignal.RequestType;

/**
 * This auxiliary class is intended to facilitate selection of subscription map by request type
 */
public class SubscriptionMaps
{
  private final Map<String, Collection<Article>>[] mapsByType;

  public SubscriptionMaps()
  {
    // The array is sized by RequestType.count(), so every index() must lie from 0 to count() - 1;
    // the maps themselves are unsynchronized.
    mapsByType = new Map[RequestType.count()];

    for (int i = 0, len = mapsByType.length; i < len; i++)
      mapsByType[i] = new HashMap<String, Collection<Article>>();
  }

  public Map<String, Collection<Article>> mapForType(RequestType requestType)
  {
    return mapsByType[requestType.index()];
  }

  public Map<String, Collection<Article>> mapAt(int index)
  {
    return mapsByType[index];
  }

  public Map<String, Collection<Article>> mapForDefault()
  {
    return mapsByType[RequestType.QUOTE.index()];
  }

  public Map<String, Collection<Article>> mapForSecondary()
  {
    return mapsByType[RequestType.TICK.index()];
  }
};
