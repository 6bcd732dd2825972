/*
 * Hash map from skew mode to chart type that reports OptionSkewMode as its key class and ChartType
 * as its only value class through MapOfXmlables.
 */
package feature.volatilitylab.skew;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * Map of skew chart types.
 */
public class ModeToChartTypeMap extends HashMap<OptionSkewMode, ChartType>
    implements MapOfXmlables<OptionSkewMode>, DontObfuscate {

  @Override public Class<OptionSkewMode> getKeyClass() {
    return OptionSkewMode.class;
  }

  @Override public Class<?>[] getValueClasses() {
    return new Class<?>[] { ChartType.class };
  }
}
