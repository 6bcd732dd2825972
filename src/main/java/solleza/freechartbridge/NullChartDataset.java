/*
 * Implements ChartDataset as a dataset that never holds data. Each getter returns null or 0, and
 * each mutator, update, lock and time method has an empty body, so nothing is stored and calls
 * have no effect. This class backs ChartDataset.EMPTY.
 */
package solleza.freechartbridge;

import com.ib.support.indicator.LineStyle;

import solleza.misc.Series;

final class NullChartDataset
  implements ChartDataset
{
  @Override
  public Number getXValue(int series)
  {
    return null;
  }
  
  @Override
  public Number getYValue(int series)
  {
    return null;
  }
  
  @Override
  public Number getStartValue(int series)
  {
    return null;
  }
  
  @Override
  public Number getEndValue(int series)
  {
    return null;
  }
  
  @Override
  public String getSeriesKey(int series)
  {
    return null;
  }
  
  @Override
  public int getSeriesCount()
  {
    return 0;
  }
  
  @Override
  public int getItemCount(int series)
  {
    return 0;
  }
  
  /**
   * Returns null for any index, because getSeriesCount reports no series.
   */
  @Override
  public ChartSeries getSeries(int index)
  {
    return null;
  }
  
  @Override
  public Series getSeriesEntry(int series)
  {
    return null;
  }
  
  @Override
  public void addSeries(String key, ChartSeries series, LineStyle lineStyle) {}
  
  @Override
  public void insertSeries(String key, ChartSeries series, LineStyle lineStyle) {}
  
  @Override
  public void removeSeries(String key) {}
  
  @Override
  public void removeAllSeries() {}
  
  @Override
  public void renameSeries(String key, String newKey) {}
  
  @Override
  public ChartSeries getMainSeries()
  {
    return null;
  }
  
  @Override
  public void setNewRows(boolean newRows) {}
  
  @Override
  public void lock() {}
  
  @Override
  public void unlock() {}
  
  @Override
  public void setOriginalTime(long originalTime) {}
  
  @Override
  public void shiftOriginalTime(long originalTime) {}
  
  @Override
  public void beginUpdate() {}
  
  @Override
  public void endUpdate() {}
  
  @Override
  public void fireChanged() {}
  
  /**
   * Returns 0 even though no series exists at index 0. Callers must check getSeriesCount, or a
   * null from getMainSeries, before using this value as an index.
   */
  @Override
  public int getMainSeriesIndex()
  {
    return 0;
  }
}
