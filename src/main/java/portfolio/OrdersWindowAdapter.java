/*
 * Handles window events for a ColumnConfigDialog. On closing it runs the dialog's closing handler,
 * logs any exception, and disposes the window even after a failure. On closed it runs the closed
 * handler and logs any exception.
 */
package portfolio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jutils.ChartUtils;

class OrdersWindowAdapter
    extends WindowAdapter {
  final ColumnConfigDialog owner;

  OrdersWindowAdapter(ColumnConfigDialog owner) {
    this.owner = owner;
  }

  public void windowClosing(WindowEvent e) {
    try {
      ColumnConfigDialog.handleClosing(owner);
    }
    catch (java.lang.Exception ev) {
      ChartUtils.logError(ev);
    }

    owner.dispose();
  }

  public void windowClosed(WindowEvent e) {
    try {
      ColumnConfigDialog.handleClosed(owner);
    }
    catch (Exception exc) {
      ChartUtils.logError(exc);
    }
  }
}
