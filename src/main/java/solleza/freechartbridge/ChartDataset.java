/*
 * Declares the dataset a chart reads from. Series are stored under string keys with a line style,
 * read back by index, and changed through add, insert, remove and rename calls. Per-item values
 * come back as Number objects. The update, locking and time-origin hooks have no arguments or a
 * single long, and what they do depends on the implementation.
 */
package solleza.freechartbridge;

import com.ib.support.indicator.LineStyle;

import solleza.misc.Series;

public abstract interface ChartDataset
{
  /**
   * Shared do-nothing dataset whose getters return null or zero and whose mutators ignore their
   * input, so code can hold it instead of null.
   */
  public static final ChartDataset EMPTY = new NullChartDataset();
  
  public abstract Number getXValue(int series);
  
  public abstract Number getYValue(int series);
  
  public abstract Number getStartValue(int series);
  
  public abstract Number getEndValue(int series);
  
  public abstract String getSeriesKey(int series);
  
  public abstract int getSeriesCount();
  
  public abstract int getItemCount(int series);
  
  public abstract void beginUpdate();
  
  public abstract void endUpdate();
  
  public abstract void fireChanged();
  
  public abstract ChartSeries getSeries(int index);
  
  public abstract Series getSeriesEntry(int series);
  
  public abstract void addSeries(String key, ChartSeries series, LineStyle lineStyle);
  
  public abstract void insertSeries(String key, ChartSeries series, LineStyle lineStyle);
  
  public abstract void removeSeries(String key);
  
  public abstract void removeAllSeries();
  
  public abstract void renameSeries(String key, String newKey);
  
  public abstract int getMainSeriesIndex();
  
  public abstract ChartSeries getMainSeries();
  
  public abstract void setNewRows(boolean newRows);
  
  public abstract void lock();
  
  public abstract void unlock();
  
  public abstract void setOriginalTime(long originalTime);
  
  public abstract void shiftOriginalTime(long originalTime);
}
