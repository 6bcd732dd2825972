package solleza.freechartbridge;

import solleza.calculators.CalculatorResult;
import solleza.data.DataSource;
import solleza.data.Session;
import solleza.misc.Series;
import solleza.settings.ContractSettings;

import java.util.Date;
import java.util.TimeZone;

/**
 * Chart-facing view of one series. It reads values and times by item index, finds items by date
 * and value, and holds child series, visibility and selection.
 */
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
  
  public abstract void setBaseValue(double paramDouble);
  
  /**
   * Children are passed and returned as whole arrays. findChild looks one up by a String.
   */
  public abstract ChartSeries[] getChildren();
  
  public abstract void setVisible(boolean paramBoolean);
  
  public abstract void setSelected(boolean paramBoolean);
  
  public abstract void setOffset(double paramDouble);
  
  public abstract Number getValue(int paramInt);
  
  public abstract CalculatorResult getCalculation(long paramLong);
  
  public abstract Object getItem(int paramInt);
  
  public abstract Number getYValue(int paramInt);
  
  public abstract double getDoubleValue(int paramInt);
  
  public abstract long getTime(int paramInt);
  
  public abstract long getEndTime(int paramInt);
  
  public abstract void setStartTime(long paramLong);
  
  public abstract void setEndTime(long paramLong);
  
  public abstract void setChildren(ChartSeries[] paramArrayOfChartSeries);
  
  public abstract boolean contains(Date paramDate, double paramDouble);
  
  public abstract void clear();
  
  public abstract void refresh();
  
  public abstract ChartSeries findChild(String paramString);
  
  /**
   * Every findIndex and findNearestIndex overload takes a leading boolean, a date and a value. The
   * longer forms add more double and boolean arguments.
   */
  public abstract int findIndex(boolean paramBoolean, Date paramDate, double paramDouble);
  
  public abstract int findIndex(boolean paramBoolean1, Date paramDate, double paramDouble1, double paramDouble2, boolean paramBoolean2);
  
  public abstract int findNearestIndex(boolean paramBoolean, Date paramDate, double paramDouble);
  
  public abstract int findIndex(boolean paramBoolean1, Date paramDate, double paramDouble, boolean paramBoolean2);
  
  public abstract int findNearestIndex(boolean paramBoolean1, Date paramDate, double paramDouble, boolean paramBoolean2);
  
  public abstract int findIndex(boolean paramBoolean1, Date paramDate, double paramDouble1, double paramDouble2, boolean paramBoolean2, boolean paramBoolean3);
  
  public abstract void setReferenceDate(Date paramDate);
  
  public abstract void setEnabled(boolean paramBoolean);
  
  public abstract void setTimeOffset(long paramLong);
  
  public abstract void setTimeZone(TimeZone paramTimeZone);
  
  public abstract Session getSession();
  
  public abstract void setSession(Session params);
  
  /**
   * These bar and neighbour lookups map a time in long form to another time in the same form.
   */
  public abstract long getBarStart(long paramLong);
  
  public abstract long getBarEnd(long paramLong);
  
  public abstract long getNextTime(long paramLong);
  
  public abstract long getPreviousTime(long paramLong);
  
  public abstract void setPrecision(int paramInt);
  
  /**
   * The data source and session can be replaced after creation, through these setters.
   */
  public abstract void setDataSource(DataSource parami);
}
