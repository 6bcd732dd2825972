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
    String str = evt.getPropertyName();
    matched:
    {
      if (!pass) {
        // Property names are compared by reference. Only the same interned string as one of the
        // five literals triggers the task. An equal string built at runtime is ignored.
        if (tmp == str) {
          break matched;
        }
        tmp = "PAID_NEWS";
        str = evt.getPropertyName();
      }
      if (!pass) {
        if (tmp == str) {
          break matched;
        }
        tmp = "PAID_TOPNEWS";
        str = evt.getPropertyName();
      }
      if (!pass) {
        if (tmp == str) {
          break matched;
        }
        tmp = "PAID_RESEARCH";
        str = evt.getPropertyName();
      }
      if (!pass) {
        if (tmp == str) {
          break matched;
        }
        tmp = "IBIS-B";
        str = evt.getPropertyName();
      }
      if (tmp != str) {
        return;
      }
    }
    // A matching event is handled on the event thread by NewsPropertyTask.
    ChartUtils.runOnEdt(new NewsPropertyTask(this, evt));
  }
}
