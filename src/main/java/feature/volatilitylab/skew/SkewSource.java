package feature.volatilitylab.skew;

import java.util.List;

import jclient.Article;

import jutils.PropertyObserver;
import jutils.MutableValue;

/**
 * Source of values for skew.
 */
public interface SkewSource {

  /**
   * @return skew data
   */
  MutableValue<List<SkewSeries>> getSeries();

  /**
   * Adds PropertyObserver as listener of this source.
   *
   * @param listener PropertyObserver to receive notifications
   */
  void addListener(PropertyObserver<SkewSource> listener);

  /**
   * @return whether this source is loading
   */
  boolean isLoading();

  /**
   * @return whether this source is active.
   */
  boolean isActive();

  /**
   * @return source symbol for this source, or null
   */
  Article getSymbol();
  
  /**
   * Returns the chart settings tied to this source; unlike getSymbol, no null return is
   * documented.
   */
  SkewChartSettings getSettings();
}
