/*
 * Font-registry listener for a scenario tab; it defers each font change with runLater as a
 * ScenarioFontTask that updates the tab.
 */
package feature.performance.scenario.model;

import java.awt.Font;

import jclient.FontListener;

import jutils.ChartUtils;

class ScenarioFontListener implements FontListener
{
  final PerformanceScenarioTab tab;

  ScenarioFontListener(PerformanceScenarioTab t)
  {
    tab = t;
  }

  @Override
  public void fontChanged(Font font)
  {
    ChartUtils.runLater(new ScenarioFontTask(this, font));
  }

}
