/*
 * Deferred focus request. The component gets focus only if the window is focused at run time and
 * the component still has that window as its ancestor. Otherwise the task does nothing.
 */
package portfolio;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

class RequestFocusTask
    implements Runnable {
  final PortfolioHost owner;
  final Window window;
  final Component component;

  RequestFocusTask(PortfolioHost owner, Window window, Component component) {
    this.owner = owner;
    this.window = window;
    this.component = component;
  }

  public void run() {
    if (window.isFocused()) {
      if (SwingUtilities.getWindowAncestor(component) == window) {
        component.requestFocus();
      }
    }
  }
}
