/*
 * Deferred step of a font change: it sets the new font on the tab's scenario table through
 * updateFont.
 */
package feature.performance.scenario.model;

import java.awt.Font;

class ScenarioFontTask implements Runnable
{
  final ScenarioFontListener listener;
  final Font font;

  ScenarioFontTask(ScenarioFontListener l, Font f)
  {
    listener = l;
    font = f;
  }

  @Override
  public void run()
  {
    listener.tab.updateFont(font);
  }
}
