/*
 * Per-underlying real-time historical volatility tag for a given number of days. The constructor
 * resolves the slot for those days and registers the instance with TickTags; parseTick writes the
 * tick's double into that slot of the record's HVolValues, creating them on first use, and
 * getVolatility reads the slot back.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.record.TickRecord;

import jutils.ChartUtils;

public class RealTimeHVolTickTag extends AbstractHistoricalVolatilityTag
{
  private final int index;

  public int getIndex() { return index;}
  
  @Override public boolean isPerUnderlying() { return true; }
  
  @Override public boolean isPerProduct() { return true; }
  
  public RealTimeHVolTickTag( int days)
  {
    super( "hvolrt%s (per-underlying)", days);
    // A negative index only triggers a warning; the tag is still registered.
    index = findIndex( days);
    if (index < 0)
       ChartUtils.warning( "RealTimeHVolTickTag can't find index of " + days);
    // Registration happens in the constructor, so every instance is registered with TickTags.
    TickTags.register( this);
  }

  public int parseTick( int field, double average, byte[] data, MarketRecord record, 
     int generation, MarketDataType type)
  {
    DataInputStream in = new DataInputStream( new ByteArrayInputStream( data));
    try 
    {
      double value = in.readDouble();
      TickRecord values = getTickData( record, MarketDataType.TOP);
      HVolValues hvaps = values.getHVolValues();
      // HVolValues are created lazily on the TOP tick data, so tags for different days can fill
      // their own slots in one object per record.
      if (hvaps == null)
      {
        hvaps = new HVolValues();
        values.setHVolValues( hvaps);
      }
      hvaps.set( getIndex(), value);
      notifyUpdate( record, type);
    }
    catch (IOException e)
    {
      ChartUtils.logException( "history volatility parse error", e);
    }
    return DEFAULT_RESULT;
  }

  public double getVolatility( MarketRecord record)
  {
    HVolValues hvaps = getTickData( record, MarketDataType.TOP).getHVolValues();
    // Double.MAX_VALUE is returned when no tick has been stored yet.
    if (hvaps == null)
      return Double.MAX_VALUE;
    return hvaps.get( getIndex());
  }
}
