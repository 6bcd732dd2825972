/*
 * Decodes a tick payload holding two average option volumes, call then put, into the market record
 * and then notifies the record's listeners.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.MarketRecord;

import jutils.ChartUtils;

public class AverageOptVolumeTickTag extends VolumeTickTag
{
   public AverageOptVolumeTickTag() { super( 105, "Average Opt Volume"); }

   public int parseTick( int field, double price, byte[] data, MarketRecord record, int generation, MarketDataType type)
   {
      // The payload is read as two big-endian ints, and both are read before either setter runs,
      // so a payload shorter than eight bytes logs an error and leaves the record unchanged.
      DataInputStream in = new DataInputStream( new ByteArrayInputStream( data));
      try
      {
         int wintTip1 = in.readInt();
         int wintTip2 = in.readInt();
         record.setAverageCallOptionVolume( wintTip1);
         record.setAveragePutOptionVolume( wintTip2);
         record.fireUpdate();
      }
      catch (IOException e)
      {
         ChartUtils.log( "close option volume parse error");
      }
      return DEFAULT_RESULT;
   }
}
