/*
 * Filters property changes down to five names: REUTERS_FUNDAMENTALS, PAID_NEWS, PAID_TOPNEWS,
 * PAID_RESEARCH and IBIS-B. Each matching event goes to a NewsPropertyTask through
 * ChartUtils.runOnEdt, and every other event is dropped.
 */
package jtoolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.ChartUtils;

/** Research news property event listener */
class NewsPropertyListener implements PropertyChangeListener {
  final JtsToolbar toolbar;

  NewsPropertyListener(JtsToolbar t) {
    toolbar = t;
  }

  /** Research news property listener */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    boolean pass = ToolbarButtonBase.flowFlag;
    String tmp = "REUTERS_FUNDAMENTALS";
    String propertyName = evt.getPropertyName();
    // Each failed == check moves tmp on to the next name. The labelled break jumps straight to
    // scheduling on the first match, and only a miss on the last name returns.
    matched:
    {
      if (!pass) {
        if (tmp == propertyName) {
          break matched;
        }
        tmp = "PAID_NEWS";
        propertyName = evt.getPropertyName();
      }
      if (!pass) {
        if (tmp == propertyName) {
          break matched;
        }
        tmp = "PAID_TOPNEWS";
        propertyName = evt.getPropertyName();
      }
      if (!pass) {
        if (tmp == propertyName) {
          break matched;
        }
        tmp = "PAID_RESEARCH";
        propertyName = evt.getPropertyName();
      }
      if (!pass) {
        if (tmp == propertyName) {
          break matched;
        }
        tmp = "IBIS-B";
        propertyName = evt.getPropertyName();
      }
      if (tmp != propertyName) {
        return;
      }
    }
    ChartUtils.runOnEdt(new NewsPropertyTask(this, evt));
  }
}
