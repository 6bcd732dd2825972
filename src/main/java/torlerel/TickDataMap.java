/*
 * Hashtable from integer keys to TickData that merges by copying every entry from another map,
 * replacing values with equal keys; resolveType resolves no type.
 */
package torlerel;

import java.util.Hashtable;

import jclient.record.Mergeable;
import jclient.record.TickData;

public class TickDataMap extends Hashtable<Integer, TickData> implements Mergeable<TickDataMap>
{

   @Override
   public Mergeable<?> resolveType( Class<?> type)
   {
      return null;
   }

   @Override
   public void mergeFrom( TickDataMap that)
   {
     this.putAll( that);
   }

}
