/*
 * Declares one chart series as a Series with a name, id, contract settings, data source,
 * visibility and selection state, and child series. Item values are read by index as Number
 * objects, doubles or raw items, and item start and end times are read by index as long values.
 * Lookup methods map a date and a value to an int item index, and the bar-time methods map one
 * long time to another.
 */
package solleza.freechartbridge;

import solleza.calculators.CalculatorResult;
import solleza.data.DataSource;
import solleza.data.Session;
import solleza.misc.Series;
import solleza.settings.ContractSettings;

import java.util.Date;
import java.util.TimeZone;

public interface ChartSeries
  extends Series
{
  public abstract String getName();
  
  public abstract long getId();
  
  public abstract ContractSettings getSettings();
  
  public abstract boolean isVisible();
  
  public abstract boolean isSelected();
  
  public abstract boolean isEmpty();
  
  public abstract DataSource getDataSource();
  
  public abstract void setBaseValue(double baseValue);
  
  /**
   * Children are exchanged as a whole array through getChildren and setChildren. findChild looks
   * up a single child by name.
   */
  public abstract ChartSeries[] getChildren();
  
  public abstract void setVisible(boolean visible);
  
  public abstract void setSelected(boolean selected);
  
  public abstract void setOffset(double offset);
  
  public abstract Number getValue(int index);
  
  public abstract CalculatorResult getCalculation(long time);
  
  public abstract Object getItem(int index);
  
  public abstract Number getYValue(int index);
  
  public abstract double getDoubleValue(int index);
  
  public abstract long getTime(int index);
  
  public abstract long getEndTime(int index);
  
  public abstract void setStartTime(long startTime);
  
  public abstract void setEndTime(long endTime);
  
  public abstract void setChildren(ChartSeries[] children);
  
  public abstract boolean contains(Date date, double value);
  
  public abstract void clear();
  
  public abstract void refresh();
  
  public abstract ChartSeries findChild(String name);
  
  /**
   * All findIndex and findNearestIndex overloads take a date and a value plus flags that the
   * implementation interprets, and they return an int item index.
   */
  public abstract int findIndex(boolean paramBoolean, Date date, double value);
  
  public abstract int findIndex(boolean paramBoolean1, Date date, double value, double paramDouble2, boolean paramBoolean2);
  
  public abstract int findNearestIndex(boolean paramBoolean, Date date, double value);
  
  public abstract int findIndex(boolean paramBoolean1, Date date, double value, boolean paramBoolean2);
  
  public abstract int findNearestIndex(boolean paramBoolean1, Date date, double value, boolean paramBoolean2);
  
  public abstract int findIndex(boolean paramBoolean1, Date date, double value, double paramDouble2, boolean paramBoolean2, boolean paramBoolean3);
  
  public abstract void setReferenceDate(Date referenceDate);
  
  public abstract void setEnabled(boolean enabled);
  
  public abstract void setTimeOffset(long offset);
  
  public abstract void setTimeZone(TimeZone timeZone);
  
  public abstract Session getSession();
  
  public abstract void setSession(Session session);
  
  /**
   * getBarStart, getBarEnd, getNextTime and getPreviousTime each take one long time and return
   * another.
   */
  public abstract long getBarStart(long time);
  
  public abstract long getBarEnd(long time);
  
  public abstract long getNextTime(long time);
  
  public abstract long getPreviousTime(long time);
  
  public abstract void setPrecision(int precision);
  
  public abstract void setDataSource(DataSource dataSource);
}
