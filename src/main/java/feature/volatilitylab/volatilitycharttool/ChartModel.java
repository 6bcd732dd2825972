/*
 * Read-only view of a volatility chart's state: series lists per data type, readiness, underlying
 * switch, subscription, settings and mode. Property listeners are registered per
 * IChartModel.ObservableProperty.
 */
package feature.volatilitylab.volatilitycharttool;

import solleza.settings.ChartSettings;

import java.util.List;

import jclient.Article;

import jutils.PropertyObserver;
import jutils.ValueHolder;

public abstract interface ChartModel
{
  public abstract ValueHolder<List<ChartSeries>> getSeries(DataType dataType);
  
  public abstract void addPropertyListener(IChartModel.ObservableProperty property, PropertyObserver<ChartModel> observer);
  
  public abstract boolean isReady();
  
  public abstract boolean isUnderlyingEnabled();
  
  public abstract Article getSubscription();
  
  public abstract ChartSettings getSettings();
  
  public abstract VolatilityChartToolMode getMode();
}
