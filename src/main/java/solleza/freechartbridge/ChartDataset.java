package solleza.freechartbridge;

import com.ib.support.indicator.LineStyle;

import solleza.misc.Series;

/**
 * Indexed view over several series, each named by a String key. EMPTY is one shared
 * NullChartDataset with no series that ignores every change.
 */
public abstract interface ChartDataset
{
  public static final ChartDataset EMPTY = new NullChartDataset();
  
  public abstract Number getXValue(int paramInt);
  
  public abstract Number getYValue(int paramInt);
  
  public abstract Number getStartValue(int paramInt);
  
  public abstract Number getEndValue(int paramInt);
  
  public abstract String getSeriesKey(int paramInt);
  
  public abstract int getSeriesCount();
  
  public abstract int getItemCount(int paramInt);
  
  public abstract void beginUpdate();
  
  public abstract void endUpdate();
  
  public abstract void fireChanged();
  
  public abstract ChartSeries getSeries(int paramInt);
  
  public abstract Series getSeriesEntry(int paramInt);
  
  /**
   * addSeries and insertSeries take the key, the series and its LineStyle. removeSeries and
   * renameSeries find the series by that key.
   */
  public abstract void addSeries(String paramString, ChartSeries paramChartSeries, LineStyle paramLineStyle);
  
  public abstract void insertSeries(String paramString, ChartSeries paramChartSeries, LineStyle paramLineStyle);
  
  public abstract void removeSeries(String paramString);
  
  public abstract void removeAllSeries();
  
  public abstract void renameSeries(String paramString1, String paramString2);
  
  public abstract int getMainSeriesIndex();
  
  public abstract ChartSeries getMainSeries();
  
  public abstract void setNewRows(boolean paramBoolean);
  
  public abstract void lock();
  
  public abstract void unlock();
  
  public abstract void setOriginalTime(long paramLong);
  
  public abstract void shiftOriginalTime(long paramLong);
}
