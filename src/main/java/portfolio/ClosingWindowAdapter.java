/*
 * Handles window events for a ConfigDialog. On closing it runs the dialog's closing handler, logs
 * and absorbs any exception, and then always disposes the window. On closed it runs the closed
 * handler and logs any failure.
 */
package portfolio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jutils.ChartUtils;

class ClosingWindowAdapter extends WindowAdapter {
  final ConfigDialog owner;

  ClosingWindowAdapter(ConfigDialog owner) {
    this.owner = owner;
  }

  public void windowClosing(WindowEvent e) {
    try {
      ConfigDialog.handleClosing(owner);
    }
    catch (java.lang.Exception ev) {
      ChartUtils.logError(ev);
    }

    owner.dispose();
  }

  public void windowClosed(WindowEvent e) {
    try {
      ConfigDialog.handleClosed(owner);
    } catch (Exception exc) {
    	ChartUtils.logError(exc);
   } 
  } 
}
